package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import es.velvitro.pichincha.R;

/**
 * Bind-only binding for the search's empty result. Nothing in it is bound, so only the root
 * is held.
 */
public final class EmptyResultBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EmptyResultBinding2(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyResultBinding2 bind(@NonNull View rootView) {
    return new EmptyResultBinding2((LinearLayout) rootView);
  }
}
