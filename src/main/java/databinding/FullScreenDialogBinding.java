/*
 * Binds the full_screen_dialog layout: inflate builds the tree with no parent, and bind looks up
 * the close button below the FrameLayout root, throwing NullPointerException with the id's name if
 * the button is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * The full-screen dialog: only its close button is bound.
 */
public final class FullScreenDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  private FullScreenDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root are not applied and the root is left
    // unattached.
    return bind(inflater.inflate(R.layout.full_screen_dialog, null, false));
  }

  @NonNull
  public static FullScreenDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only when closeButton was found. The cast requires the layout's root to be a
      // FrameLayout, or it throws ClassCastException.
      return new FullScreenDialogBinding((FrameLayout) rootView, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
