/*
 * Holds typed references to the list_item layout. inflate creates the tree and passes it to bind,
 * which finds the three cover views and the title under the root in a fixed order. bind throws at
 * the first one missing and hands all four to the private constructor.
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

import velvitro.reader_kotlin.utils.widgets.CoverImageView;

import es.velvitro.pichincha.R;

/**
 * A list among search results: its cover over two plain back covers, and its title.
 */
public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Of the three image fields only this one has the CoverImageView class; cover2 and cover3 are
   * plain AppCompatImageViews, so calls specific to CoverImageView work only on this field.
   */
  @NonNull
  public final CoverImageView cover;

  @NonNull
  public final AppCompatImageView cover2;

  @NonNull
  public final AppCompatImageView cover3;

  @NonNull
  public final AppCompatTextView title;

  private ListItemBinding(@NonNull LinearLayout rootView, @NonNull CoverImageView cover,
      @NonNull AppCompatImageView cover2, @NonNull AppCompatImageView cover3,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.cover2 = cover2;
    this.cover3 = cover3;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only when asked; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover;
      // If the view with this id is not a CoverImageView, the cast implied by this assignment
      // throws ClassCastException rather than the missing-view error below.
      CoverImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover2;
      AppCompatImageView cover2 = ViewBindings.findChildViewById(rootView, id);
      if (cover2 == null) {
        break missingId;
      }

      id = R.id.cover3;
      AppCompatImageView cover3 = ViewBindings.findChildViewById(rootView, id);
      if (cover3 == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListItemBinding((LinearLayout) rootView, cover, cover2, cover3, title);
    }
    // For example, a layout with cover and cover2 but no cover3 leaves id at R.id.cover3, so the
    // message names cover3 even if title is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
