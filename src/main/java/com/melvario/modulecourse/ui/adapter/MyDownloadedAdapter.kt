/*
 * Lists downloaded courses through data binding and lets the caller turn editing mode on or off
 * for every row at once. Rows get their binding at holder creation and the model in convert.
 */
package com.melvario.modulecourse.ui.adapter

import android.annotation.SuppressLint

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.MyDownloadModel
import com.melvario.modulecourse.databinding.ItemMyDownloadedBinding

class MyDownloadedAdapter : BaseQuickAdapter<MyDownloadModel, BaseViewHolder>(R.layout.item_my_downloaded, null) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MyDownloadModel) {
        val dataBinding = DataBindingUtil.getBinding<ItemMyDownloadedBinding>(holder.itemView)
        // The layout reads what it shows from the model.
        dataBinding?.downloadModel = item
    }

    /**
     * Changes only the models' editing flag; no notify call is made here, so the rows show the new
     * state only once the adapter is refreshed.
     */
    fun setAllEditing(isEditing: Boolean) {
        for (model in data) {
            model.editing = isEditing
        }
    }
}
