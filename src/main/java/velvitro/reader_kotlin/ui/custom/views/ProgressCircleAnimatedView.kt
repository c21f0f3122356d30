/*
 * Draws a grey track ring and a round-capped arc that sweeps fraction of a full turn. setProgress
 * turns a value into that fraction and either sets it at once or animates toward it, redrawing on
 * each frame; the percentage overloads pass through it with a max of 100.
 */
package velvitro.reader_kotlin.ui.custom.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

/**
 * A ring that fills clockwise from the top with a progress, optionally animated from empty.
 */
class ProgressCircleAnimatedView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val stroke = 4 * resources.displayMetrics.density
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = ContextCompat.getColor(context, android.R.color.darker_gray)
    }
    private val arc = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, android.R.color.holo_blue_dark)
    }
    private val bounds = RectF()
    private var fraction = 0f
    private var animator: ValueAnimator? = null

    /**
     * Shows [progress] out of [max]; a max of 0 or less shows an empty ring.
     */
    fun setProgress(progress: Float, max: Float, animate: Boolean) {
        // For example, 30 of 120 gives 0.25, a quarter turn; values above max or below zero are
        // clamped to 0..1.
        val target = if (max > 0f) (progress / max).coerceIn(0f, 1f) else 0f
        // Cancelling first keeps an earlier animation's later frames from overwriting the new
        // fraction.
        animator?.cancel()
        if (animate) {
            // Each animated call restarts from 0, not from the fraction on screen, and runs for
            // 800 ms.
            animator = ValueAnimator.ofFloat(0f, target).apply {
                duration = 800
                addUpdateListener {
                    fraction = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            fraction = target
            invalidate()
        }
    }

    /**
     * Shows a percentage.
     */
    fun setProgress(percentage: Float, animate: Boolean) = setProgress(percentage, 100f, animate)

    fun setProgressAnimated(percentage: Int, animate: Boolean) = setProgress(percentage.toFloat(), animate)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insetting by a whole stroke width keeps the ring, whose stroke straddles the oval,
        // inside the view.
        bounds.set(stroke, stroke, width - stroke, height - stroke)
        canvas.drawOval(bounds, track)
        // -90 degrees starts at the top, and a positive sweep runs clockwise.
        canvas.drawArc(bounds, -90f, 360f * fraction, false, arc)
    }
}
