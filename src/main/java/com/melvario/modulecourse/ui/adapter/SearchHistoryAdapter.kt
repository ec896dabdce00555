/*
 * Lists past search terms, writing each item's history text straight into the row's text view
 * through synthetic view access, with no binding or extra state.
 */
package com.melvario.modulecourse.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.SearchHistoryModel
import kotlinx.android.synthetic.main.item_search_history.view.*

class SearchHistoryAdapter : BaseQuickAdapter<SearchHistoryModel, BaseViewHolder>(R.layout.item_search_history) {

    override fun convert(helper: BaseViewHolder, item: SearchHistoryModel) {
        helper.itemView.mTvSearchHistory.text = item.history
    }

}
