/*
 * Shows course search results in a paged list. The load-more module lets the list fetch further
 * pages, and each row's data binding receives the course model.
 */
package com.melvario.modulecourse.ui.adapter

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.SearchCourseModel
import com.melvario.modulecourse.databinding.ItemSearchCourseBinding

class SearchResultAdapter : BaseQuickAdapter<SearchCourseModel, BaseViewHolder>(R.layout.item_search_course), LoadMoreModule {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // The binding is attached here, once per holder, so convert can fetch it; without it
        // getBinding returns null and the row is left unfilled.
        DataBindingUtil.bind<ItemSearchCourseBinding>(viewHolder.itemView)
        super.onItemViewHolderCreated(viewHolder, viewType)
    }

    override fun convert(holder: BaseViewHolder, item: SearchCourseModel) {
        DataBindingUtil.getBinding<ItemSearchCourseBinding>(holder.itemView)?.apply {
            searchCourseModel = item
        }
    }


}
