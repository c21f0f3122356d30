// Stand-in for PhotoView's PhotoView; not the library's code.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view that a {@link PhotoViewAttacher} lets the user tap and pinch-zoom, up to {@link #getMaximumScale()}. */
public class PhotoView extends ImageView {
    private float maximumScale = 3f;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getMaximumScale() {
        return maximumScale;
    }
}
