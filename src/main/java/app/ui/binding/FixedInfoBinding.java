package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import es.velvitro.pichincha.R;

/**
 * Bind-only binding for the fixed-layout info of the reader settings. Nothing in it is bound,
 * so only the root is held.
 */
public final class FixedInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FixedInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixedInfoBinding bind(@NonNull View rootView) {
    return new FixedInfoBinding((LinearLayout) rootView);
  }
}
