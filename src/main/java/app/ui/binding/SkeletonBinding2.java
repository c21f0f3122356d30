/*
 * Binds a view tree whose root is a SkeletonLayout. skeletonLayout and getRoot refer to that same
 * root, and only bind is offered.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import androidx.viewbinding.ViewBinding;

public final class SkeletonBinding2 implements ViewBinding {
  @NonNull
  private final SkeletonLayout rootView;

  @NonNull
  public final SkeletonLayout skeletonLayout;

  private SkeletonBinding2(@NonNull SkeletonLayout rootView,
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
  public static SkeletonBinding2 bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView; a root of another type
    // throws ClassCastException at the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SkeletonLayout skeletonLayout = (SkeletonLayout) rootView;

    return new SkeletonBinding2((SkeletonLayout) rootView, skeletonLayout);
  }
}
