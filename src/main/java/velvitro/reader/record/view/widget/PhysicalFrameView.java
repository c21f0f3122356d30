/*
 * A FrameLayout that reads one integer styled attribute into layoutType, then inflates
 * PhysicalViewBinding and adds its root as a child view.
 */
package velvitro.reader.record.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.navigation.directions.ResourceIds;

import app.ui.binding.PhysicalViewBinding;

public class PhysicalFrameView extends FrameLayout {

    private PhysicalViewBinding binding;
    private int layoutType;
    private Context context;

    public PhysicalFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        binding = PhysicalViewBinding.inflate(LayoutInflater.from(context));
        this.context = context;
        addView(binding.getRoot());
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Index 0 of the ResourceIds.PhysicalView array is read, and -1 is stored when the
        // attribute is not set.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.PhysicalView);
        try {
            layoutType = a.getInt(0, -1);
        } finally {
            // Recycling sits in finally so the TypedArray is released even if reading throws.
            a.recycle();
        }
    }


}
