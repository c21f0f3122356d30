/*
 * Wraps item_book_club_carousel: a LinearLayout holding a title text and a RecyclerRecordsView.
 * inflate builds the tree, using the given parent for layout params, and then calls bind; bind can
 * also wrap a tree inflated elsewhere. The records view is looked up before the title, and the
 * first id not found is reported in a NullPointerException.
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

import es.velvitro.pichincha.R;

import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

/**
 * Binds item_book_club_carousel: a titled row of book clubs.
 */
public final class ItemBookClubCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerRecordsView carouselRecords;

  @NonNull
  public final AppCompatTextView carouselTitle;

  private ItemBookClubCarouselBinding(@NonNull LinearLayout rootView, @NonNull RecyclerRecordsView carouselRecords, @NonNull AppCompatTextView carouselTitle) {
    this.rootView = rootView;
    this.carouselRecords = carouselRecords;
    this.carouselTitle = carouselTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookClubCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_book_club_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookClubCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Layout ids here use underscores while the fields are camelCase, so carousel_records maps
      // to carouselRecords; the exception message uses the resource name, carousel_records.
      id = R.id.carousel_records;
      RecyclerRecordsView carouselRecords = ViewBindings.findChildViewById(rootView, id);
      if (carouselRecords == null) {
        break missingId;
      }

      id = R.id.carousel_title;
      AppCompatTextView carouselTitle = ViewBindings.findChildViewById(rootView, id);
      if (carouselTitle == null) {
        break missingId;
      }

      // Both lookups have succeeded at this point, but the cast still requires the root to be a
      // LinearLayout.
      return new ItemBookClubCarouselBinding((LinearLayout) rootView, carouselRecords, carouselTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
