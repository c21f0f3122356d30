/*
 * Holds typed references to the close image, handler indicator and title text of the
 * header_bottom_sheet layout, under a ConstraintLayout root. inflate builds that layout and passes
 * its root to bind. bind looks up each child by id and returns a binding only when all three are
 * found; otherwise it throws with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class BottomSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final View handlerIndicator;

  @NonNull
  public final AppCompatTextView titleHeader;

  private BottomSheetHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView closeImage, @NonNull View handlerIndicator,
      @NonNull AppCompatTextView titleHeader) {
    this.root = root;
    this.closeImage = closeImage;
    this.handlerIndicator = handlerIndicator;
    this.titleHeader = titleHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent with attachToRoot false. That way layout params come from parent,
    // but the inflated root, not parent, is returned for bind. Attaching is done separately below.
    View root = inflater.inflate(R.layout.header_bottom_sheet, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Success returns from
    // inside, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.closeImage;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.handler_indicator;
      View handlerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (handlerIndicator == null) {
        break missingId;
      }

      id = R.id.title_header;
      AppCompatTextView titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BottomSheetHeaderBinding((ConstraintLayout) rootView, closeImage,
          handlerIndicator, titleHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
