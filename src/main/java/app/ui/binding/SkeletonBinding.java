/*
 * Wraps a SkeletonLayout that is both the root and the skeletonLayout field. bind looks up no
 * children and only casts the view it is given. So a root of another type fails with a
 * ClassCastException, not the missing-view NullPointerException that the lookup-based bindings
 * throw.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import es.velvitro.pichincha.R;

/**
 * Bind-only binding for the challenge skeleton. skeletonLayout is the root itself.
 */
public final class SkeletonBinding implements ViewBinding {
  @NonNull
  private final SkeletonLayout rootView;

  @NonNull
  public final SkeletonLayout skeletonLayout;

  private SkeletonBinding(@NonNull SkeletonLayout rootView,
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
  public static SkeletonBinding bind(@NonNull View rootView) {
    SkeletonLayout skeletonLayout = (SkeletonLayout) rootView;
    return new SkeletonBinding((SkeletonLayout) rootView, skeletonLayout);
  }
}
