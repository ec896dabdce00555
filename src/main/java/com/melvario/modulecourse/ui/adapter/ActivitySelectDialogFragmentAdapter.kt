/*
 * Shows recommended course models as selectable rows in a dialog and reports how many rows are
 * selected and their summed price. A binding is attached to each row view when its holder is
 * created, so convert can look it up and hand it the model. Both totals are recomputed from the
 * current data on every call.
 */
package com.melvario.modulecourse.ui.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.modulecourse.R
import com.melvario.modulecourse.data.model.CourseDetailRecommendListModel
import com.melvario.modulecourse.databinding.ItemActivitySelectDialogBinding

class ActivitySelectDialogFragmentAdapter :
    BaseQuickAdapter<CourseDetailRecommendListModel, BaseViewHolder>(
        layoutResId = R.layout.item_activity_select_dialog,
        data = null
    ) {

    fun getSelectedSize(): Int {
        // Counts only rows whose selected flag is true; an empty list gives 0.
        return data.filter { it.selected }.size
    }

    fun getSelectedTotalPrice(): Float {
        var totalPrice: Float = 0F
        // Adds realPrice of selected rows only, e.g. selected prices 10 and 20 give 30; with
        // nothing selected the total stays 0.
        data.filter { it.selected }.forEach {
            totalPrice += it.realPrice
        }
        return totalPrice
    }

    override fun convert(holder: BaseViewHolder, item: CourseDetailRecommendListModel) {
        val dataBinding = DataBindingUtil.getBinding<ItemActivitySelectDialogBinding>(holder.itemView)
        dataBinding?.model = item
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Runs after super so each new row view carries a binding that convert later looks up with
        // getBinding.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

}
