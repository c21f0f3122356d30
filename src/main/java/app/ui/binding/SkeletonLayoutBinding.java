/*
 * Binds a layout whose only view is a SkeletonLayout root. bind checks for null and casts the root
 * once, storing that same object both as rootView and as skeletonLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public final class SkeletonLayoutBinding implements ViewBinding {
  @NonNull
  private final SkeletonLayout rootView;

  @NonNull
  public final SkeletonLayout skeletonLayout;

  private SkeletonLayoutBinding(@NonNull SkeletonLayout rootView,
      @NonNull SkeletonLayout skeletonLayout) {
    this.rootView = rootView;
    this.skeletonLayout = skeletonLayout;
  }

  @Override
  @NonNull
  public SkeletonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonLayoutBinding bind(@NonNull View rootView) {
    // A null root is rejected by name before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the bound view, so no child lookup is involved; a root of another class
    // throws ClassCastException.
    SkeletonLayout skeletonLayout = (SkeletonLayout) rootView;

    return new SkeletonLayoutBinding((SkeletonLayout) rootView, skeletonLayout);
  }
}
