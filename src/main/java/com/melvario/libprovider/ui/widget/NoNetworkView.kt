/*
 * A FrameLayout that inflates view_no_network and passes clicks on its mBtAgain button to an
 * optional retry callback set through setRetryListener.
 */
package com.melvario.libprovider.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import com.melvario.libbase.ext.onClick
import com.melvario.libprovider.R

/**
 * description ：无网络错误页面
 */
class NoNetworkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_no_network, this, true)
        // The lambda reads retryListener only when clicked, so a listener set later still applies;
        // with none set a click does nothing.
        findViewById<Button>(R.id.mBtAgain).onClick {
            //retry
            retryListener?.invoke()
        }
    }

    private var retryListener: (() -> Unit)? = null

    /**
     * Returns this so it can be chained.
     */
    fun setRetryListener(listener: () -> Unit): NoNetworkView {
        retryListener = listener
        return this
    }
}
