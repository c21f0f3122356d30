// Stand-in for PhotoView's OnScaleChangedListener; not the library's code.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
