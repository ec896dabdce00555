/*
 * An image view that clips its drawing to a rectangle with rounded corners of a fixed radius;
 * onLayout records the laid-out size, and onDraw uses it to build the clip path before the image
 * is drawn.
 */
package com.melvario.libprovider.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * description ：封装自定义方形圆角图片控件
 */
class RoundImageView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attributeSet, defStyleAttr) {

    private var height = 0f
    private var width = 0f

    // 圆角半径
    private val radius = 100f

    @SuppressLint("DrawAllocation")
    @SuppressWarnings("all")
    override fun onDraw(canvas: Canvas) {
        // Clipping is skipped when either side is shorter than the radius, e.g. a view 50 pixels
        // tall with radius 100 draws unclipped.
        if (width >= radius && height >= radius) {
            val path = Path()
            path.moveTo(radius, 0f)
            path.lineTo(width - radius, 0f)
            // Each quadTo uses the corner point as control point, so corners are quadratic curves
            // rather than circular arcs.
            path.quadTo(width, 0f, width, radius)
            path.lineTo(width, height - radius)
            path.quadTo(width, height, width - radius, height)
            path.lineTo(radius, height)
            path.quadTo(0f, height, 0f, height - radius)
            path.lineTo(0f, radius)
            path.quadTo(0f, 0f, radius, 0f)
            canvas.clipPath(path)
        }

        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        width = getWidth().toFloat()
        height = getHeight().toFloat()
    }
}
