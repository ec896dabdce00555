/*
 * Renders saved addresses with data binding. The binding is attached when each holder is created,
 * and convert sets the address model and builds the label from address and addtional. A default
 * address gets a coloured two-character tag in front, while every other address gets the same text
 * plainly.
 */
package com.melvario.moduleuser.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.moduleuser.R
import com.melvario.moduleuser.data.model.AddressModel
import com.melvario.moduleuser.databinding.ItemMyAddressBinding

/**
 * my address
 */
class MyAddressAdapter : BaseQuickAdapter<AddressModel, BaseViewHolder>(R.layout.item_my_address) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, layoutResId: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        super.onItemViewHolderCreated(viewHolder, layoutResId)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: AddressModel) {

        // A null binding means the view was never bound, and the row is then skipped.
        val binding = DataBindingUtil.getBinding<ItemMyAddressBinding>(holder.itemView)

        binding?.let { bindings ->

            bindings.setAddress(item)

            // Only the value 1 counts as default, and only that case adds the tag and its spans.
            if (item.defaultAddress == 1) {
                val text = SpannableString("默认 ${item.address} ${item.addtional}")
                // Offsets 0 to 2 cover just the two-character tag before the space, so only the
                // tag gets the pale background here and the orange-red text below.
                // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at index 2 would take the style
                // too.
                text.setSpan(
                    BackgroundColorSpan(Color.parseColor("#FFEFEF")),
                    0,
                    2,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                text.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF521C")),
                    0,
                    2,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                bindings.labelView.text = text
            } else {
                // Setting a plain string replaces any spanned text a recycled default row carried.
                bindings.labelView.text = "${item.address} ${item.addtional}"
            }
        }
    }
}
