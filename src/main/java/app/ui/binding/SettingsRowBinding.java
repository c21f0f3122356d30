package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import es.velvitro.pichincha.R;

/**
 * Bind-only binding for one row of fragment_settings. Nothing in it is bound, so only the root
 * is held.
 */
public final class SettingsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SettingsRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsRowBinding bind(@NonNull View rootView) {
    return new SettingsRowBinding((LinearLayout) rootView);
  }
}
