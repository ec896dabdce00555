/*
 * Lists paged course items, filling each row through data binding, with load-more support from
 * LoadMoreModule so later pages can be appended.
 */
package com.melvario.modulecourse.ui.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.CoursePagePageModel
import com.melvario.modulecourse.databinding.ItemCoursePageBinding

class CoursePageAdapter : BaseQuickAdapter<CoursePagePageModel, BaseViewHolder>(R.layout.item_course_page, null), LoadMoreModule {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // The binding is attached before the base class hook runs, so it already exists for
        // anything that hook or convert does with the row view.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        super.onItemViewHolderCreated(viewHolder, viewType)
    }

    override fun convert(holder: BaseViewHolder, item: CoursePagePageModel) {
        // Null when the row view has no binding; the row is then left unfilled.
        val dataBinding = DataBindingUtil.getBinding<ItemCoursePageBinding>(holder.itemView)
        dataBinding?.apply {
            setModel(item)
        }
    }

}
