/*
 * Gives typed access to the three child views of the item_facet_removable layout, so callers need
 * not look them up by ID. inflate builds the view tree and hands it to bind. bind finds each child
 * under the root, stops at the first one that is missing and throws with that view's resource
 * name; otherwise it wraps the root and the children in a new instance. The constructor is
 * private, so every instance comes from bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * One applied facet that can be removed: icon, title and remove button.
 */
public final class ItemFacetRemovableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView removeFacet;

  @NonNull
  public final AppCompatTextView title;

  private ItemFacetRemovableBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView removeFacet,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.removeFacet = removeFacet;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFacetRemovableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false but with the real parent still gives the root that
    // parent's layout params; the root is then attached by hand below.
    View root = inflater.inflate(R.layout.item_facet_removable, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFacetRemovableBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it still holds the view that was not found.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.removeFacet;
      AppCompatImageView removeFacet = ViewBindings.findChildViewById(rootView, id);
      if (removeFacet == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemFacetRemovableBinding((LinearLayout) rootView, icon, removeFacet, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
