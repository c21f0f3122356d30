/*
 * Binds one search_history_item row: arrow, delete and icon images, plus textView and title. bind
 * checks all five ids in a fixed order, even though a given row shows only some of them, so each
 * must exist in the layout. It throws naming the first missing one. inflate creates the row,
 * optionally adds it to parent, and defers to bind.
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
 * One past search or suggestion. History rows use title and deleteButton, suggestion rows
 * textView, iconImage and arrowIcon.
 */
public final class SearchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatImageView deleteButton;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView title;

  private SearchHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrowIcon, @NonNull AppCompatImageView deleteButton,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView textView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.deleteButton = deleteButton;
    this.iconImage = iconImage;
    this.textView = textView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the row's root; attaching is done below only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.search_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.arrowIcon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      AppCompatImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five children were found; the root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new SearchHistoryItemBinding((LinearLayout) rootView, arrowIcon, deleteButton,
          iconImage, textView, title);
    }
    // Only the first missing id in lookup order is reported; for example, a row lacking both
    // deleteButton and textView reports deleteButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
