/*
 * Shows course evaluations with avatar, user name, star rating, date and text, each set by direct
 * view lookups. LoadMoreModule adds the library's load-more support, so pages can be appended as
 * the list is scrolled.
 */
package com.melvario.modulecourse.ui.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import android.widget.RatingBar
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.libbase.ext.loadImg
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.EvalContentModel

import de.hdodenhof.circleimageview.CircleImageView

class CourseEvalAdapter : BaseQuickAdapter<EvalContentModel, BaseViewHolder>(R.layout.item_detail_eval, null), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: EvalContentModel) {
        val itemView = helper.itemView
        // Avatar loading goes through the loadImg extension with the model's stuImage.
        itemView.findViewById<CircleImageView>(R.id.mCivItemDetailEval).loadImg(item.stuImage)
        itemView.findViewById<TextView>(R.id.mTvItemDetailEvalName).text = item.userName
        // starts is turned into a Float because RatingBar.rating takes a Float.
        itemView.findViewById<RatingBar>(R.id.mRbItemDetailEval).rating = item.starts.toFloat()
        itemView.findViewById<TextView>(R.id.mTvItemDetailEvalDate).text = item.createTime
        itemView.findViewById<TextView>(R.id.mTvItemDetailEvalContent).text = item.content
    }
}
