/*
 * Shows hot-item models in item_home_hot rows through data binding. The binding is attached once
 * per holder, then looked up and given the model on each convert.
 */
package com.melvario.postgraduate.ui.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.postgraduate.R
import com.melvario.postgraduate.data.model.HomeHotModel
import com.melvario.postgraduate.databinding.ItemHomeHotBinding

class HomeHotAdapter : BaseQuickAdapter<HomeHotModel, BaseViewHolder>(R.layout.item_home_hot) {
    override fun convert(holder: BaseViewHolder, item: HomeHotModel) {
        // getBinding gives null if no binding is attached to this view, and setModel is then
        // skipped.
        val itemBinding = DataBindingUtil.getBinding<ItemHomeHotBinding>(holder.itemView)
        itemBinding?.setModel(item)
    }


    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // This must run before convert so that getBinding finds a binding.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        super.onItemViewHolderCreated(viewHolder, viewType)
    }

}
