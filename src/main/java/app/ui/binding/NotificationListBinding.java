package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import es.velvitro.pichincha.R;

/**
 * Bind-only binding for the notification list container. Nothing in it is bound, so only the
 * root is held.
 */
public final class NotificationListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private NotificationListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListBinding bind(@NonNull View rootView) {
    return new NotificationListBinding((FrameLayout) rootView);
  }
}
