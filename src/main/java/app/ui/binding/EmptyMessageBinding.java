/*
 * Wraps an empty-state layout made of an image and a message text under a ConstraintLayout root.
 * Only bind is offered, so callers pass a view that already exists. The root is exposed twice,
 * through getRoot and as emptyView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class EmptyMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView emptyImage;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final AppCompatTextView textEmptyMessage;

  private EmptyMessageBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView emptyImage, @NonNull ConstraintLayout emptyView,
      @NonNull AppCompatTextView textEmptyMessage) {
    this.root = root;
    this.emptyImage = emptyImage;
    this.emptyView = emptyView;
    this.textEmptyMessage = textEmptyMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyMessageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.empty_image;
      AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      // The cast comes after the image lookup. A missing empty_image therefore reports the missing
      // view, while a wrong root type with the image present throws ClassCastException.
      ConstraintLayout emptyView = (ConstraintLayout) rootView;

      id = R.id.text_empty_message;
      AppCompatTextView textEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyMessage == null) {
        break missingId;
      }

      return new EmptyMessageBinding((ConstraintLayout) rootView, emptyImage, emptyView,
          textEmptyMessage);
    }
    // Names empty_image or text_empty_message, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
