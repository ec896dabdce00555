/*
 * Binds one saved-course item: it loads the image, sets the name and prices, and adds a "课程" or
 * "课时" suffix to the count depending on type. Each price is shown without its fractional part when
 * that part is zero.
 */
package com.melvario.moduleorder.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.libbase.ext.loadImg
import com.melvario.moduleorder.R
import com.melvario.moduleorder.data.model.CollectModel
import kotlinx.android.synthetic.main.item_my_collect.view.*

class MyCollectAdapter :
    BaseQuickAdapter<CollectModel, BaseViewHolder>(R.layout.item_my_collect), LoadMoreModule {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: CollectModel) {
        with(holder.itemView) {
            mTvItemMyCollectOldPrice.apply {
                // The strike-through is OR-ed into the old price's paint flags on every bind;
                // doing it again on a recycled view leaves the flags unchanged.
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            mIvItemMyCollect.loadImg(item.image)

            mTvItemMyCollectName.text = item.name

            // The price's string form is split at the dot and the part after it is tested: 12.5
            // gives "5", so "12.5" is shown; 12.0 gives "0", so it is truncated to "12".
            mTvItemMyCollectPrice.text =
                if (item.realPrice.toString().split(".")[1].toInt() != 0) {
                    item.realPrice
                } else {
                    item.realPrice.toInt()
                }.toString()

            mTvItemMyCollectOldPrice.text = if (item.price.toString().split(".")[1].toInt() != 0) {
                item.price
            } else {
                item.price.toInt()
            }.toString()

            // Only type 1 gets the "课程" suffix; every other value, including unknown ones, gets
            // "课时".
            if (item.type == 1) {
                mTvItemMyCollectCourseCount.text = "${item.sum_count}课程"
            } else {
                mTvItemMyCollectCourseCount.text = "${item.sum_count}课时"
            }
        }
    }
}
