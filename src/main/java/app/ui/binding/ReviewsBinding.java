package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import es.velvitro.pichincha.R;

/**
 * Bind-only binding for the reviews block of the record detail. Nothing in it is bound, so only
 * the root is held.
 */
public final class ReviewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ReviewsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsBinding bind(@NonNull View rootView) {
    return new ReviewsBinding((LinearLayout) rootView);
  }
}
