/*
 * Wraps item_catalog, a LinearLayout section with a title text, a navigation image and a
 * RecyclerRecordsView strip. inflate creates the section against the given parent and passes it to
 * bind. bind resolves navigateView, recordList and titleText in that order. If any of them is
 * absent, it throws NullPointerException naming that id; otherwise the returned binding holds all
 * three.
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

import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

import es.velvitro.pichincha.R;

/**
 * One catalog section: its title, a link to the whole section and a strip of records.
 */
public final class ItemCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An image view; any click handling on it is set by the caller, not here.
   */
  @NonNull
  public final AppCompatImageView navigateView;

  @NonNull
  public final RecyclerRecordsView recordList;

  @NonNull
  public final AppCompatTextView titleText;

  private ItemCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView navigateView, @NonNull RecyclerRecordsView recordList,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.navigateView = navigateView;
    this.recordList = recordList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the section layout params built from it; the section is added to parent
    // only by the addView below.
    View root = inflater.inflate(R.layout.item_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogBinding bind(@NonNull View rootView) {
    int id;
    // A failure in any of the three checks jumps past the return to the throw, with id set to the
    // view just searched for; for example, if recordList is missing, titleText is never searched.
    missingId: {
      id = R.id.navigateView;
      AppCompatImageView navigateView = ViewBindings.findChildViewById(rootView, id);
      if (navigateView == null) {
        break missingId;
      }

      id = R.id.recordList;
      RecyclerRecordsView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemCatalogBinding((LinearLayout) rootView, navigateView, recordList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
