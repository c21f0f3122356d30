/*
 * Inflates layout_gallery_recycler_item, or takes a view tree that already exists, and holds typed
 * references to its ConstraintLayout root and two required children. The one-argument inflate
 * delegates with no parent, and the three-argument one always ends in bind. bind throws naming the
 * first missing view, so a returned instance has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class LayoutGalleryRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundSelected;

  /**
   * Same object as the root; bind fills it by casting rootView instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView photoView;

  private LayoutGalleryRecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundSelected, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView photoView) {
    this.rootView = rootView;
    this.backgroundSelected = backgroundSelected;
    this.contentLayout = contentLayout;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGalleryRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the view is not attached anywhere and the inflater has no
    // parent to generate layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGalleryRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, or the addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_gallery_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGalleryRecyclerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // id is set before each lookup. If background_selected is found but photo_view is not, id
    // holds R.id.photo_view at the break and the message names photo_view.
    missingId: {
      id = R.id.background_selected;
      View backgroundSelected = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSelected == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, before
      // photo_view is searched for.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      return new LayoutGalleryRecyclerItemBinding((ConstraintLayout) rootView, backgroundSelected,
          contentLayout, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
