// Stand-in for PhotoView's PhotoViewAttacher; not the library's code.
package com.github.chrisbanes.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Makes an image view tappable and pinch-zoomable: a tap reports where it fell, a pinch scales the
 * view between 1 and its maximum scale (3 unless it is a {@link PhotoView}) and reports each change.
 */
public class PhotoViewAttacher {
    private final ImageView view;
    private OnPhotoTapListener photoTapListener;
    private OnScaleChangedListener scaleChangeListener;

    public PhotoViewAttacher(ImageView imageView) {
        view = imageView;
        GestureDetector taps = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener == null || view.getWidth() == 0 || view.getHeight() == 0) return false;
                // Tap fractions here are of the whole view; PhotoView measures them against the
                // displayed drawable's bounds.
                photoTapListener.onPhotoTap(view, e.getX() / view.getWidth(), e.getY() / view.getHeight());
                return true;
            }
        });
        ScaleGestureDetector pinches = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float maximum = view instanceof PhotoView ? ((PhotoView) view).getMaximumScale() : 3f;
                float scale = Math.max(1f, Math.min(maximum, view.getScaleX() * detector.getScaleFactor()));
                float factor = scale / view.getScaleX();
                view.setPivotX(detector.getFocusX());
                view.setPivotY(detector.getFocusY());
                // Scales the view itself; PhotoView changes the image matrix, and it also pans and
                // double-tap zooms, which this stub lacks.
                view.setScaleX(scale);
                view.setScaleY(scale);
                if (scaleChangeListener != null) {
                    scaleChangeListener.onScaleChange(factor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
        view.setOnTouchListener((v, event) -> {
            pinches.onTouchEvent(event);
            taps.onTouchEvent(event);
            return true;
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        scaleChangeListener = listener;
    }
}
