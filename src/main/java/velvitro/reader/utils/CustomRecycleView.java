/*
 * A RecyclerView that stops intercepting a gesture once the finger has moved horizontally further
 * than the system touch slop from where it went down. That lets horizontal drags reach its
 * children. The down position is stored at ACTION_DOWN and compared at each ACTION_MOVE; every
 * other action uses the default interception.
 */
package velvitro.reader.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This class intends to fix the handling for a {@link RecyclerView} parent and child in the horizontal axis
 */
public class CustomRecycleView extends RecyclerView {
    private final int touchSlop;

    public CustomRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        // Scaled for the screen density through the context's ViewConfiguration.
        touchSlop = vc.getScaledTouchSlop();
    }

    private float downX;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                float mX = ev.getX();
                // With a slop of 16 px and a down at x = 100, a move to x = 120 differs by 20 >
                // 16, so false is returned and the child keeps the gesture; a move to x = 110
                // falls through to the default handling.
                if (Math.abs(mX - downX) > touchSlop)
                    return false;
                else
                    break;
            case MotionEvent.ACTION_DOWN:
                MotionEvent copy = MotionEvent.obtain(ev);
                downX = copy.getX();
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
