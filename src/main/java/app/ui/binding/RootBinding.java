/*
 * Wraps a layout whose root has no children to look up. bind checks for null and casts the view to
 * ConstraintLayout, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RootBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootBinding bind(@NonNull View rootView) {
    // A null view would cast without error and be stored, so it is rejected here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootBinding((ConstraintLayout) rootView);
  }
}
