/*
 * Typed access to the base_connection layout, which has no child views to look up. bind reuses the
 * FrameLayout root itself as contentLayout, so both fields refer to the same view. Unlike the
 * other bindings, bind never throws for a missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.velvitro.pichincha.R;

/**
 * Holds the base_connection layout. contentLayout is the root itself; subclasses add their
 * views to it.
 */
public final class BaseConnectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  private BaseConnectionBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; a true attachToParent then adds it to the parent, which must
    // not be null.
    View root = inflater.inflate(R.layout.base_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseConnectionBinding bind(@NonNull View rootView) {
    // The root is cast to FrameLayout, so any other root type throws ClassCastException.
    FrameLayout contentLayout = (FrameLayout) rootView;
    return new BaseConnectionBinding((FrameLayout) rootView, contentLayout);
  }
}
