/*
 * Draws a circular progress ring: a full pale circle and a main-colour arc over it whose sweep is
 * proportional to progress. setProgress stores the value and invalidates, so draw repaints with
 * it.
 */
package com.melvario.modulecourse.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.melvario.modulecourse.R

class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Treated as a percentage, so 100 gives a full circle.
     */
    private var progress = 0

    private val backPaint by lazy {
        val paint = Paint()
        paint.color = Color.parseColor("#E2EDEC")
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.isDither = true
        paint.strokeWidth = resources.getDimension(R.dimen.dp_3)
        return@lazy paint
    }

    private val progPaint by lazy {
        val paint = Paint()
        paint.color = ContextCompat.getColor(context, R.color.colorMain)
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.isDither = true
        paint.strokeWidth = resources.getDimension(R.dimen.dp_3)
        return@lazy paint
    }

    // Inset by the stroke width so the ring is not clipped at the view's edges
    private val rectF by lazy {
        // Computed lazily on first draw from the view's size at that moment.
        val distance = resources.getDimension(R.dimen.dp_3)
        RectF(0f + distance, 0f + distance, width - distance, height - distance)
    }


    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        canvas?.drawArc(rectF, 0f, 360f, false, backPaint)
        // Starts at 275° (canvas angles run clockwise from 3 o'clock); 360 * progress is integer
        // math before the float division, so progress 25 gives 9000 / 100f = 90°.
        canvas?.drawArc(rectF, 275f, 360 * progress / 100.toFloat(), false, progPaint)
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }
}
