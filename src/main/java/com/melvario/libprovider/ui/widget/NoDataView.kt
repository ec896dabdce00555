/*
 * A FrameLayout that inflates view_no_data into itself when constructed; the JvmOverloads
 * constructor lets it be created both from code and from XML layouts.
 */
package com.melvario.libprovider.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.melvario.libprovider.R

/**
 * description ：暂无数据
 */
class NoDataView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_no_data, this, true)
    }
}
