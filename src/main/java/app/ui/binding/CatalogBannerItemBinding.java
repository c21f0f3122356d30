/*
 * Holds the views of a catalog banner item, under a ConstraintLayout root: a card container, its
 * background image and a title text. inflate creates the layout detached from the parent and
 * passes it to bind. bind finds each child in turn and returns a holder with all three, or throws
 * naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class CatalogBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView containerImage;

  @NonNull
  public final AppCompatImageView imageBackground;

  @NonNull
  public final AppCompatTextView title;

  private CatalogBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView containerImage, @NonNull AppCompatImageView imageBackground,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.containerImage = containerImage;
    this.imageBackground = imageBackground;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; the parent only supplies layout params, and
    // attachToParent is applied by hand below.
    View root = inflater.inflate(R.layout.fragment_catalog_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogBannerItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    // Lookups run in a fixed order, and the first null jumps past the return; if several views are
    // absent, only the first in this order is reported.
    missingId: {
      id = R.id.container_image;
      CardView containerImage = ViewBindings.findChildViewById(rootView, id);
      if (containerImage == null) {
        break missingId;
      }

      id = R.id.image_background;
      AppCompatImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, once all children are found, so a wrong
      // root type shows up only after the id checks pass.
      return new CatalogBannerItemBinding((ConstraintLayout) rootView, containerImage,
          imageBackground, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
