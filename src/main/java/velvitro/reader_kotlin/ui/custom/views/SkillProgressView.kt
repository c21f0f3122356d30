/*
 * The text draws as usual, and onDraw then adds a bar along the bottom, in space the init block
 * reserves by growing the bottom padding; setPercentage and setDivisions clamp their input and
 * redraw.
 */
package velvitro.reader_kotlin.ui.custom.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * A skill's progress: its text over a bar split into one segment per level, filled up to the
 * percentage.
 */
class SkillProgressView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private val barHeight = 6 * resources.displayMetrics.density
    private val gap = 2 * resources.displayMetrics.density
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, android.R.color.darker_gray)
    }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, android.R.color.holo_blue_dark)
    }
    private var percentage = 0f
    private var divisions = 1

    init {
        // Twice the bar height is reserved so the text stays clear of the bar.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + (2 * barHeight).toInt())
    }

    /**
     * 0 to 100.
     */
    fun setPercentage(percentage: Float) {
        this.percentage = percentage.coerceIn(0f, 100f)
        invalidate()
    }

    /**
     * The number of levels; less than 1 draws one segment.
     */
    fun setDivisions(divisions: Int) {
        this.divisions = divisions.coerceAtLeast(1)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = height - barHeight
        // Segments share the width left after the gaps: width 300 px, gap 4 and 3 divisions give
        // (300 - 8) / 3, about 97.3 px each.
        val segment = (width - gap * (divisions - 1)) / divisions
        // The fill is measured across the whole width, gaps included: 50 % reaches 150 px, so the
        // first segment fills fully and the second, starting at about 101.3, up to 150.
        val filled = width * percentage / 100f
        for (i in 0 until divisions) {
            val left = i * (segment + gap)
            canvas.drawRect(left, top, left + segment, top + barHeight, track)
            // Only segments that start left of the fill's end get a fill rect, cut off at that
            // end.
            if (filled > left) {
                canvas.drawRect(left, top, minOf(left + segment, filled), top + barHeight, fill)
            }
        }
    }
}
