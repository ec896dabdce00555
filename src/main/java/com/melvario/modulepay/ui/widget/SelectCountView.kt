/*
 * Shows a count that starts at 1; increase and decrease step it by one through the data-bound
 * layout and report each change to an optional listener.
 */
package com.melvario.modulepay.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.melvario.modulepay.R
import com.melvario.modulepay.databinding.ViewSelectCountBinding

class SelectCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var countChangedListener: ((Int) -> Unit)? = null

    fun setCountChangedListener(l: ((Int) -> Unit)) {
        this.countChangedListener = l
    }

    /**
     * Inflated with attachToRoot true, so the layout becomes this FrameLayout's child as soon as
     * the view is constructed.
     */
    private val binding: ViewSelectCountBinding =
        DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_select_count,
            this,
            true
        )

    init {
        binding.setView(this)
        binding.count = 1
    }

    fun increase() {
        binding.count?.let {
            binding.count = it + 1
            countChangedListener?.invoke(binding.count ?: -1)
        }
    }

    /**
     * Keeps the count at 1 or above: from 2 it drops to 1 and notifies, while from 1 nothing
     * changes and the listener is not called.
     */
    fun decrease() {
        binding.count?.let {
            if (it > 1) {
                binding.count = it - 1
                countChangedListener?.invoke(binding.count ?: -1)
            }
        }
    }

    /**
     * Returns -1 only if the bound count is null.
     */
    fun getCount(): Int {
        return binding.count ?: -1
    }
}
