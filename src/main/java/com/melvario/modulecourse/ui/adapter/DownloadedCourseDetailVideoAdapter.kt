/*
 * Lists downloaded videos of a course the same way: a binding is attached to each new row view,
 * and convert sets the download model on it.
 */
package com.melvario.modulecourse.ui.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.MyDownloadModel
import com.melvario.modulecourse.databinding.ItemDownloadedCourseDetailVideoBinding

class DownloadedCourseDetailVideoAdapter :
    BaseQuickAdapter<MyDownloadModel, BaseViewHolder>(
        R.layout.item_downloaded_course_detail_video,
        null
    ) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Each holder is created once and recycled, so binding here avoids rebinding on every
        // scroll.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: MyDownloadModel) {
        val dataBinding = DataBindingUtil.getBinding<ItemDownloadedCourseDetailVideoBinding>(holder.itemView)
        // Null-safe: a row view without a binding is simply skipped.
        dataBinding?.setDownloadModel(item)
    }
}
