/*
 * Renders order rows through data binding instead of finding views. Each row's view is bound once
 * when its holder is created, and convert fetches that binding and hands it the current model.
 */
package com.melvario.moduleorder.ui.adapter

import android.annotation.SuppressLint
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.moduleorder.R
import com.melvario.moduleorder.data.model.MyOrderContentModel
import com.melvario.moduleorder.databinding.ItemMyOrderBinding

class MyOrderAdapter :
    BaseQuickAdapter<MyOrderContentModel, BaseViewHolder>(R.layout.item_my_order), LoadMoreModule {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // The binding is attached at creation time so that getBinding in convert can find it on
        // every later rebind of the same view.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        super.onItemViewHolderCreated(viewHolder, viewType)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MyOrderContentModel) {
        // If the view was never bound this is null, and the apply block is skipped, leaving the
        // row unfilled.
        val bind = DataBindingUtil.getBinding<ItemMyOrderBinding>(holder.itemView)
        bind?.apply {
            setModel(item)
        }
    }
}
