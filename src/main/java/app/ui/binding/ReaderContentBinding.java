package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import es.velvitro.pichincha.R;

/**
 * Bind-only binding for the reader's content area, included by activity_reader. Nothing in it
 * is bound, so only the root is held.
 */
public final class ReaderContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ReaderContentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderContentBinding bind(@NonNull View rootView) {
    return new ReaderContentBinding((FrameLayout) rootView);
  }
}
