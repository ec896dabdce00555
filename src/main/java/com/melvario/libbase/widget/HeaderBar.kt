/*
 * A title-bar view that inflates its layout into itself, with a back icon, a title, right-hand
 * text and an optional right image, all set from XML attributes. The constructor reads the
 * attributes into the private fields before calling initView, so those fields hold their final
 * values when the children are filled in. A back tap first runs the optional callback and finishes
 * the host Activity unless the callback returns true. The getters look up child views by id so
 * callers can change them later.
 */
package com.melvario.libbase.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.melvario.libbase.R
import com.melvario.libbase.ext.onClick

class HeaderBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var showBack: Boolean = true
    private var titleText: String? = null
    private var rightText: String? = null
    private var rightImageId: Int? = null

    /**
     * Returning true consumes the back tap; false, or no callback at all, lets the host Activity
     * finish.
     */
    private var backClickMethod: (() -> Boolean/* true: 拦截返回事件 */)? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.HeaderBar).also {
            it.getBoolean(R.styleable.HeaderBar_isShowBack, true).also { showBack = it }
            titleText = it.getString(R.styleable.HeaderBar_titleText)
            rightText = it.getString(R.styleable.HeaderBar_rightText)
            // -1 stands for no image given; initView then keeps the layout's own image.
            rightImageId = it.getResourceId(R.styleable.HeaderBar_rightImg, -1)
            initView()
        }.recycle()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_header_bar, this, true)
        findViewById<ImageView>(R.id.mIvBack).also {
            it.visibility = if (showBack) View.VISIBLE else View.GONE
            it.onClick{
                // The callback is read at tap time, so one set after construction still applies.
                // When none is set, invoke yields null, which is not true.
                if (backClickMethod?.invoke() != true && context is Activity) {
                    (context as Activity).finish()
                }
            }
        }
        findViewById<TextView>(R.id.mTvTitle).also {
            it.text = titleText
        }
        findViewById<TextView>(R.id.mTvRight).also {
            it.text = rightText
        }
        if (rightImageId != null && rightImageId != -1) {
            findViewById<ImageView>(R.id.mIvRight).also {
                it.setImageResource(rightImageId!!)
            }
        }
    }

    val rightImageView: ImageView
        get() = findViewById<ImageView>(R.id.mIvRight)

    val rightTextView: TextView
        get() = findViewById<TextView>(R.id.mTvRight)

    val titleTextView: TextView
        get() = findViewById<TextView>(R.id.mTvTitle)

    fun setBackClickMethod(method: () -> Boolean) {
        backClickMethod = method
    }
}
