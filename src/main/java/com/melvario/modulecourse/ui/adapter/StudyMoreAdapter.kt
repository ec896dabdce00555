/*
 * Renders study entries with a leading icon that marks expired items, plus load-more paging. The
 * binding made when the holder is created is reused on each bind.
 */
package com.melvario.modulecourse.ui.adapter

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.StudyModel
import com.melvario.modulecourse.databinding.ItemStudyMoreBinding

class StudyMoreAdapter :
    BaseQuickAdapter<StudyModel, BaseViewHolder>(R.layout.item_study_more), LoadMoreModule {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ItemStudyMoreBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: StudyModel) {
        DataBindingUtil.getBinding<ItemStudyMoreBinding>(holder.itemView)?.let {
            // Only the exact string "1" counts as expired; any other value, null included, shows
            // the normal icon.
            if (item.expired == "1") {
                //过期
                it.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.icon_study_video_expire,
                    0,
                    0,
                    0
                )
            } else {
                // Both branches set the drawable because rows are recycled and would otherwise
                // keep the previous item's icon. It goes on the start side, which is the left in
                // left-to-right layouts.
                it.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.icon_study_video,
                    0,
                    0,
                    0
                )
                //未过期
            }
            it.study = item
        }
    }
}
