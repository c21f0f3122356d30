package velvitro.reader.utils.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * The selection mark of a row in selection mode: an empty ring, filled while the row is selected.
 * The state is the view's own selected state.
 */
public class SelectableCircle extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SelectableCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, android.R.color.holo_blue_dark));
    }

    public void select() {
        setSelected(true);
        invalidate();
    }

    public void deselect() {
        setSelected(false);
        invalidate();
    }

    /**
     * Back to the unselected ring, as a row leaving selection mode is.
     */
    public void reset() {
        deselect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = (Math.min(getWidth(), getHeight()) - paint.getStrokeWidth()) / 2f;
        paint.setStyle(isSelected() ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
