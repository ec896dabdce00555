/*
 * Fills coupon rows for a BaseQuickAdapter list built from SelectCouponModel items. A data binding
 * is attached to each row view when its holder is created. convert later fetches that binding,
 * hands it the model, and builds a SpannableString price label with one character shrunk to the
 * sp_14 size. Coupons whose couponType is 代金券 show a currency-prefixed whole amount. Every other
 * type shows the fractional digits of couponValue followed by 折. A select marker is shown or
 * hidden from item.selected.
 */
package com.melvario.modulepay.ui.adapter

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.libbase.ext.gone
import com.melvario.libbase.ext.visible
import com.melvario.modulepay.R
import com.melvario.modulepay.data.model.SelectCouponModel
import com.melvario.modulepay.databinding.ItemSelectCouponBinding

class SelectCouponAdapter :
    BaseQuickAdapter<SelectCouponModel, BaseViewHolder>(R.layout.item_select_coupon) {
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Attaching the binding here is what lets getBinding in convert find it; without it
        // convert gets null and leaves the row unfilled.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: SelectCouponModel) {
        val itemBinding = DataBindingUtil.getBinding<ItemSelectCouponBinding>(holder.itemView)
        if (itemBinding != null) {
            itemBinding.setModel(item)
            if (item.couponType == "代金券") {
                // Only the part of couponValue before the first dot is kept, so "50.00" gives
                // "¥50", and the span over index 0 to 1 shrinks just the ¥ sign.
                val spannableString =
                    SpannableString("¥${item.couponValue.split(".")[0]}")
                spannableString.setSpan(
                    AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.sp_14)),
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                itemBinding.setPrice(spannableString)
            } else {
                // c is the text after the first dot: "0.85" gives "85" and the label "85折", while
                // "0.80" gives "80", takes the next branch and becomes "8折"; either way the span
                // shrinks only the trailing 折.
                val c= item.couponValue.split(".")[1]
                // Ends with '0': only the first digit is shown
                if (c.last() == '0') {
                    val spannableString =
                        SpannableString("${c[0]}折")
                    spannableString.setSpan(
                        AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.sp_14)),
                        spannableString.length - 1,
                        spannableString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    itemBinding.setPrice(spannableString)
                } else {
                    val spannableString =
                        SpannableString("${c}折")
                    spannableString.setSpan(
                        AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.sp_14)),
                        spannableString.length - 1,
                        spannableString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    itemBinding.setPrice(spannableString)
                }
            }
            if (item.selected){
                itemBinding.mTvCouponItemSelect.visible()
            }else{
                itemBinding.mTvCouponItemSelect.gone()
            }
        }
    }
}
