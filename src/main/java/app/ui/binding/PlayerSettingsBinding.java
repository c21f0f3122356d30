/*
 * Wraps the player_settings layout, whose LinearLayout root is the only view kept; inflate creates
 * it and optionally adds it to parent, and bind only casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.velvitro.pichincha.R;

/**
 * The player settings sheet. Nothing in it is bound, so only the root is held.
 */
public final class PlayerSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlayerSettingsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root, since attachToRoot is false; with attachToParent true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.player_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSettingsBinding bind(@NonNull View rootView) {
    // There are no child lookups, so the only failure is a root that is not a LinearLayout.
    return new PlayerSettingsBinding((LinearLayout) rootView);
  }
}
