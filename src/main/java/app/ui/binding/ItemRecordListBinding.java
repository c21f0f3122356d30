/*
 * Holds typed references to the four child views of the item_record_list layout. inflate builds
 * the tree and passes it to bind. bind looks the views up below the root in the order cover,
 * check, specialFormat, recordTitle, and stops at the first one missing with a
 * NullPointerException naming its resource. Otherwise it casts the root to LinearLayout. Unlike
 * the other files here, the root field is named root, and getRoot returns it.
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
 * Binding for item_record_list, one cover of a RecyclerRecordsView: cover, check mark, special
 * format and title, all required.
 */
public final class ItemRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CoverImageView cover;

  @NonNull
  public final AppCompatImageView check;

  @NonNull
  public final AppCompatTextView specialFormat;

  @NonNull
  public final AppCompatTextView recordTitle;

  private ItemRecordListBinding(@NonNull LinearLayout root, @NonNull CoverImageView cover,
      @NonNull AppCompatImageView check, @NonNull AppCompatTextView specialFormat,
      @NonNull AppCompatTextView recordTitle) {
    this.root = root;
    this.cover = cover;
    this.check = check;
    this.specialFormat = specialFormat;
    this.recordTitle = recordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; with false, the parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.item_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordListBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is not alphabetical. With check and recordTitle both absent, the message
    // names check, because it is searched first.
    missingId: {
      id = R.id.cover;
      CoverImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.check;
      AppCompatImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.specialFormat;
      AppCompatTextView specialFormat = ViewBindings.findChildViewById(rootView, id);
      if (specialFormat == null) {
        break missingId;
      }

      id = R.id.recordTitle;
      AppCompatTextView recordTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four children
      // were found.
      return new ItemRecordListBinding((LinearLayout) rootView, cover, check, specialFormat,
          recordTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
