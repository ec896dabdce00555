/*
 * Renders coupon list rows through data binding. The binding is attached when each row's holder is
 * created and fetched again in convert. convert then sets the model, picks the background and
 * status text from the adapter-wide status, and formats the value by coupon type. Because
 * setStatus applies to every row, the caller sets one status for the whole list, and
 * LoadMoreModule adds paged loading on top.
 */
package com.melvario.moduleuser.ui.adapter

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvario.libbase.ext.gone
import com.melvario.libbase.ext.visible
import com.melvario.moduleuser.R
import com.melvario.moduleuser.data.model.CouponModel
import com.melvario.moduleuser.databinding.ItemCouponBinding

/**
 * 优惠券adapter
 */
class CouponAdapter : BaseQuickAdapter<CouponModel, BaseViewHolder>(R.layout.item_coupon),
    LoadMoreModule {

    /**
     * Shared by all rows: 0, 1 and 2 select the unused, used and expired looks, and any other
     * value matches no branch in convert, so neither background nor status text is set there.
     */
    private var status: Int = 0

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, layoutResId: Int) {
        super.onItemViewHolderCreated(viewHolder, layoutResId)

        // Attaching the binding once per holder lets convert fetch it with getBinding on every
        // recycle instead of binding again.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)

    }

    override fun convert(holder: BaseViewHolder, item: CouponModel) {
        // getBinding gives null for a view that was never bound, and the let block then leaves the
        // whole row untouched.
        val binding = DataBindingUtil.getBinding<ItemCouponBinding>(holder.itemView)

        binding?.let { binding ->

            binding.setModel(item)

            when (status) {
                0 -> {
                    binding.couponBackground.setBackgroundResource(R.mipmap.bg_coupon_item)
                    binding.mTvItemCouponStatus.text = "未使用"
                }

                1 -> {
                    binding.couponBackground.setBackgroundResource(R.mipmap.bg_coupon_item_used)
                    binding.mTvItemCouponStatus.text = "已使用"
                }

                2 -> {
                    binding.couponBackground.setBackgroundResource(R.mipmap.bg_coupon_item_used)
                    binding.mTvItemCouponStatus.text = "已过期"
                }
            }

            // Vouchers of this type show the currency symbol with no start margin and only the
            // integer part, e.g. couponValue "50.00" splits into "50" and "00" and shows 50.
            if (item.couponType == "代金券") {
                binding.mTvItemCouponSymbol.visible()
                binding.mTvItemCouponDiscount.gone()
                val params = binding.mTvItemCouponNumber.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = context.resources.getDimensionPixelOffset(R.dimen.dp_0)
                binding.mTvItemCouponNumber.layoutParams = params
                binding.mTvItemCouponNumber.text = item.couponValue.split(".")[0]
            } else {
                // Other types hide the symbol, show the discount label and move the number 20dp
                // from the start.
                binding.mTvItemCouponSymbol.gone()
                binding.mTvItemCouponDiscount.visible()
                val params = binding.mTvItemCouponNumber.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = context.resources.getDimensionPixelOffset(R.dimen.dp_20)
                binding.mTvItemCouponNumber.layoutParams = params

                // decimal part of the value; a trailing zero is dropped
                var value = item.couponValue.split(".")[1]
                // With two digits after the dot, only the first is kept when the last is '0':
                // "0.80" gives "80", then "8", while "0.85" keeps "85".
                if (value.toCharArray().last() == '0') {
                    value = value.toCharArray()[0].toString()
                }

                binding.mTvItemCouponNumber.text = value
            }
        }
    }

    /**
     * Only stores the value, so rows already on screen keep their look until they are converted
     * again, for instance after the caller notifies a data change.
     */
    fun setStatus(status: Int) {
        this.status = status
    }
}
