/*
 * Binds an item_facet layout with a RelativeLayout root. inflate creates the tree, and bind finds
 * the icon, the remove_facet image and the title. It throws with the resource name of the first
 * missing one, or else returns a binding with all three set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class ItemFacetBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatImageView icon;

  /**
   * Bound from the snake-case id remove_facet.
   */
  public final AppCompatImageView removeFacet;

  public final AppCompatTextView title;

  private ItemFacetBinding(RelativeLayout rootView, AppCompatImageView icon,
      AppCompatImageView removeFacet, AppCompatTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.removeFacet = removeFacet;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemFacetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent gives layout parameters only. Attaching is done below when requested, and then it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_facet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFacetBinding bind(View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // With icon present and title absent, the first two checks pass and id is left at R.id.title
      // when the break fires.
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.remove_facet;
      AppCompatImageView removeFacet = ViewBindings.findChildViewById(rootView, id);
      if (removeFacet == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Cast only after all three lookups succeed, so a root of another type throws
      // ClassCastException.
      return new ItemFacetBinding((RelativeLayout) rootView, icon, removeFacet, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
