/*
 * Binds record_item, keeping a CoverImageView, a RecyclerRecordsView and a title text view under a
 * LinearLayout root. bind requires all three to exist in the layout, whichever of them a given row
 * uses. It throws naming the first absent id, in the order cover, recordList, title.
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

import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.utils.widgets.CoverImageView;

import es.velvitro.pichincha.R;

/**
 * A record row, or a titled group of records: cover and title for a single record, title and
 * recordList for a group.
 */
public final class RecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoverImageView cover;

  @NonNull
  public final RecyclerRecordsView recordList;

  @NonNull
  public final AppCompatTextView title;

  private RecordItemBinding(@NonNull LinearLayout rootView, @NonNull CoverImageView cover,
      @NonNull RecyclerRecordsView recordList, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.recordList = recordList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root rather than parent, since attachToRoot is false; attaching with addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so a break leaves it naming the missing child.
    int id;
    missingId: {
      id = R.id.cover;
      CoverImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.recordList;
      RecyclerRecordsView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // LinearLayout fails here.
      return new RecordItemBinding((LinearLayout) rootView, cover, recordList, title);
    }
    // For example, if recordList and title are both absent, the message names recordList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
