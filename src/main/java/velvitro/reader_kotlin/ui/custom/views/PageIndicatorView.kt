/*
 * Draws page dots that share one radius: setItems resizes and redraws, setSelected only redraws,
 * and each dot sits in its own square cell.
 */
package velvitro.reader_kotlin.ui.custom.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

/**
 * A row of dots, one per page, with the selected page's dot highlighted.
 */
class PageIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val radius = 4 * resources.displayMetrics.density
    private val dot = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, android.R.color.darker_gray)
    }
    private val current = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, android.R.color.holo_blue_dark)
    }
    private var items = 0
    private var selected = 0

    fun setItems(count: Int) {
        items = count
        requestLayout()
        invalidate()
    }

    fun setSelected(position: Int) {
        selected = position
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each dot gets a cell four radii wide, so 5 pages at density 2 (radius 8 px) measure 160
        // by 32 px; the measure specs are ignored.
        setMeasuredDimension((items * 4 * radius).toInt(), (4 * radius).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Dot i is centred at (4i+2) radii, the middle of its cell; a selected index outside 0
        // until items highlights no dot.
        for (i in 0 until items) {
            canvas.drawCircle((4 * i + 2) * radius, 2 * radius, radius, if (i == selected) current else dot)
        }
    }
}
