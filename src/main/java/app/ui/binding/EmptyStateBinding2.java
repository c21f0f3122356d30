/*
 * Collects the views of an empty-state layout: a message text, an image, a button, an access text
 * and the nested ConstraintLayouts that hold them. bind takes a view that is already inflated,
 * looks up the six required children in a fixed order, and returns the binding only if all six are
 * found. Otherwise it throws a NullPointerException naming the first missing id. The root appears
 * twice in the result, as rootView and as containerLayout, so both refer to the same
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class EmptyStateBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton browseFullCatalog;

  @NonNull
  public final ConstraintLayout callToActionLayout;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final ConstraintLayout infoLayout;

  /**
   * This is not a child view. bind fills it with the root itself, so changes made through this
   * field change the root.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatTextView textEmptyMessage;

  @NonNull
  public final AppCompatTextView txtAccess;

  private EmptyStateBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton browseFullCatalog,
      @NonNull ConstraintLayout callToActionLayout, @NonNull AppCompatImageView emptyImage,
      @NonNull ConstraintLayout infoLayout,
      @NonNull ConstraintLayout containerLayout,
      @NonNull AppCompatTextView textEmptyMessage, @NonNull AppCompatTextView txtAccess) {
    this.rootView = rootView;
    this.browseFullCatalog = browseFullCatalog;
    this.callToActionLayout = callToActionLayout;
    this.emptyImage = emptyImage;
    this.infoLayout = infoLayout;
    this.containerLayout = containerLayout;
    this.textEmptyMessage = textEmptyMessage;
    this.txtAccess = txtAccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // id always holds the id most recently tried, and the error path reads it after a break. If
      // empty_image is missing, the message names empty_image even though the two earlier views
      // were found.
      id = R.id.browse_full_catalog;
      AppCompatButton browseFullCatalog = ViewBindings.findChildViewById(rootView, id);
      if (browseFullCatalog == null) {
        break missingId;
      }

      id = R.id.call_to_action_layout;
      ConstraintLayout callToActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (callToActionLayout == null) {
        break missingId;
      }

      id = R.id.empty_image;
      AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // Unlike the other fields, this one needs no lookup. The cast runs only after the first four
      // lookups succeed, so an earlier missing child is reported before any ClassCastException
      // from a root that is not a ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.text_empty_message;
      AppCompatTextView textEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyMessage == null) {
        break missingId;
      }

      id = R.id.txtAccess;
      AppCompatTextView txtAccess = ViewBindings.findChildViewById(rootView, id);
      if (txtAccess == null) {
        break missingId;
      }

      // At this point every required lookup has returned non-null, which matches the NonNull
      // annotations on the constructor.
      return new EmptyStateBinding2((ConstraintLayout) rootView, browseFullCatalog,
          callToActionLayout, emptyImage, infoLayout, containerLayout, textEmptyMessage, txtAccess);
    }
    // The message uses the resource name of the id that failed, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
