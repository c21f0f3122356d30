/*
 * Holds typed references to the cover and recordTitle views of the item_record layout. inflate
 * creates the tree and passes it to bind. bind looks up cover, then recordTitle, below the root.
 * It either throws a NullPointerException naming the first view that is missing, or casts the root
 * to LinearLayout and returns the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velvitro.reader_kotlin.utils.widgets.CoverImageView;

import es.velvitro.pichincha.R;

/**
 * One record of a horizontal strip: cover and title.
 */
public final class ItemRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoverImageView cover;

  @NonNull
  public final AppCompatTextView recordTitle;

  private ItemRecordBinding(@NonNull LinearLayout rootView, @NonNull CoverImageView cover,
      @NonNull AppCompatTextView recordTitle) {
    this.rootView = rootView;
    this.cover = cover;
    this.recordTitle = recordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view joins it through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    int id;
    // If both children are missing, only cover is reported, since the search stops at the first
    // failure.
    missingId: {
      id = R.id.cover;
      CoverImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.recordTitle;
      AppCompatTextView recordTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      return new ItemRecordBinding((LinearLayout) rootView, cover, recordTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
