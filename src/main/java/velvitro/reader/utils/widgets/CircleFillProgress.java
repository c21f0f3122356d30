/*
 * This view draws a filled wedge for the progress with a grey ring over it. setProgress clamps the
 * value and asks for a redraw, and onDraw turns the percent into degrees inside a rectangle inset
 * by the ring's stroke.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A circle that fills clockwise from the top with a download's progress, in percent.
 */
public class CircleFillProgress extends View {

    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw, so onDraw allocates nothing.
     */
    private final RectF bounds = new RectF();
    /**
     * Starts at 0, which draws an empty ring. setProgress keeps it within 0..100.
     */
    private int progress;

    public CircleFillProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp converted to pixels: at density 3 it is 6 px.
        ring.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        ring.setColor(ContextCompat.getColor(context, android.R.color.darker_gray));
        fill.setColor(ContextCompat.getColor(context, android.R.color.holo_blue_dark));
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        // Schedules onDraw, so the new value shows on the next frame.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke straddles the oval's edge, so insetting by the stroke width keeps the ring
        // inside the view.
        float inset = ring.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The sweep starts at 12 o'clock (-90°) and runs clockwise. For example, progress 25 gives
        // 360 × 25 / 100 = 90°, ending at 3 o'clock. useCenter true closes the arc into a wedge.
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, true, fill);
        // The ring is drawn after the fill, so it covers the wedge's outer edge.
        canvas.drawOval(bounds, ring);
    }
}
