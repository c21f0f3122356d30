/*
 * Inflates the item_bookshelf layout, or takes a view tree that already exists, and exposes typed
 * final references to twenty-three views besides the private root. Seventeen lookups are required
 * and five (columnLeft, columnRight, container_info, groupExpired, groupSize) are not checked. The
 * unchecked ones are stored as null when absent, which is why those fields are @Nullable.
 * containerLayout is the root itself. inflate always finishes in bind, and bind either returns a
 * full instance or throws naming the first missing required view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CircleFillProgress;
import velvitro.reader_kotlin.utils.widgets.CoverImageView;

public final class ItemBookshelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleFillProgress circleProgress;

  /**
   * May be null, because bind stores whatever the lookup returns without checking; callers must
   * test it before use.
   */
  @Nullable
  public final ConstraintLayout columnLeft;

  /**
   * May be null for the same reason as columnLeft.
   */
  @Nullable
  public final ConstraintLayout columnRight;

  /**
   * May be null; bind passes the lookup result through unchecked.
   */
  @Nullable
  public final LinearLayoutCompat containerInfo;

  /**
   * Same object as rootView, since bind fills it by casting the root instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatTextView currentPage;

  @NonNull
  public final AppCompatTextView downloadErrorLabel;

  @NonNull
  public final AppCompatTextView downloadLabel;

  @NonNull
  public final AppCompatImageView downloadStatus;

  @NonNull
  public final AppCompatTextView expiredDate;

  @NonNull
  public final AppCompatTextView expiredDateValue;

  @NonNull
  public final ImageButton gridOptions;

  /**
   * May be null; no null check follows its lookup in bind.
   */
  @Nullable
  public final ConstraintLayout groupExpired;

  /**
   * May be null; no null check follows its lookup in bind.
   */
  @Nullable
  public final ConstraintLayout groupSize;

  /**
   * Typed only as View, so callers that need a subtype must cast it themselves.
   */
  @NonNull
  public final View ivDownloaded;

  @NonNull
  public final AppCompatTextView lastReading;

  @NonNull
  public final AppCompatTextView listAuthor;

  @NonNull
  public final AppCompatTextView listName;

  @NonNull
  public final CoverImageView listViewThumbnail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ButtonView renewLoad;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final AppCompatTextView tvSizeValue;

  private ItemBookshelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleFillProgress circleProgress, @Nullable ConstraintLayout columnLeft,
      @Nullable ConstraintLayout columnRight, @Nullable LinearLayoutCompat containerInfo,
      @NonNull ConstraintLayout containerLayout, @NonNull AppCompatTextView currentPage,
      @NonNull AppCompatTextView downloadErrorLabel, @NonNull AppCompatTextView downloadLabel,
      @NonNull AppCompatImageView downloadStatus, @NonNull AppCompatTextView expiredDate,
      @NonNull AppCompatTextView expiredDateValue, @NonNull ImageButton gridOptions,
      @Nullable ConstraintLayout groupExpired, @Nullable ConstraintLayout groupSize,
      @NonNull View ivDownloaded, @NonNull AppCompatTextView lastReading,
      @NonNull AppCompatTextView listAuthor, @NonNull AppCompatTextView listName,
      @NonNull CoverImageView listViewThumbnail, @NonNull ProgressBar progressBar,
      @NonNull ButtonView renewLoad, @NonNull AppCompatTextView tvSize,
      @NonNull AppCompatTextView tvSizeValue) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.columnLeft = columnLeft;
    this.columnRight = columnRight;
    this.containerInfo = containerInfo;
    this.containerLayout = containerLayout;
    this.currentPage = currentPage;
    this.downloadErrorLabel = downloadErrorLabel;
    this.downloadLabel = downloadLabel;
    this.downloadStatus = downloadStatus;
    this.expiredDate = expiredDate;
    this.expiredDateValue = expiredDateValue;
    this.gridOptions = gridOptions;
    this.groupExpired = groupExpired;
    this.groupSize = groupSize;
    this.ivDownloaded = ivDownloaded;
    this.lastReading = lastReading;
    this.listAuthor = listAuthor;
    this.listName = listName;
    this.listViewThumbnail = listViewThumbnail;
    this.progressBar = progressBar;
    this.renewLoad = renewLoad;
    this.tvSize = tvSize;
    this.tvSizeValue = tvSizeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout params. parent must be
    // non-null when attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_bookshelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookshelfBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each required lookup sets id just before searching, so a break leaves id naming the missing
    // view. For example, if circle_progress is found but current_page is not, id holds
    // R.id.current_page and the message names current_page.
    missingId: {
      id = R.id.circle_progress;
      CircleFillProgress circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      // This lookup and the next two have no null check. id is overwritten here, but the next
      // required lookup reassigns it before any break, so the error message still names the right
      // view.
      id = R.id.columnLeft;
      ConstraintLayout columnLeft = ViewBindings.findChildViewById(rootView, id);

      id = R.id.columnRight;
      ConstraintLayout columnRight = ViewBindings.findChildViewById(rootView, id);

      id = R.id.container_info;
      LinearLayoutCompat containerInfo = ViewBindings.findChildViewById(rootView, id);

      // The root itself fills containerLayout. This cast throws ClassCastException if the root is
      // not a ConstraintLayout, before any later lookup runs.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.current_page;
      AppCompatTextView currentPage = ViewBindings.findChildViewById(rootView, id);
      if (currentPage == null) {
        break missingId;
      }

      id = R.id.download_error_label;
      AppCompatTextView downloadErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (downloadErrorLabel == null) {
        break missingId;
      }

      id = R.id.download_label;
      AppCompatTextView downloadLabel = ViewBindings.findChildViewById(rootView, id);
      if (downloadLabel == null) {
        break missingId;
      }

      id = R.id.download_status;
      AppCompatImageView downloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatus == null) {
        break missingId;
      }

      id = R.id.expired_date;
      AppCompatTextView expiredDate = ViewBindings.findChildViewById(rootView, id);
      if (expiredDate == null) {
        break missingId;
      }

      id = R.id.expired_date_value;
      AppCompatTextView expiredDateValue = ViewBindings.findChildViewById(rootView, id);
      if (expiredDateValue == null) {
        break missingId;
      }

      id = R.id.grid_options;
      ImageButton gridOptions = ViewBindings.findChildViewById(rootView, id);
      if (gridOptions == null) {
        break missingId;
      }

      // This lookup and the next are unchecked again, so a null result passes straight to the
      // constructor.
      id = R.id.groupExpired;
      ConstraintLayout groupExpired = ViewBindings.findChildViewById(rootView, id);

      id = R.id.groupSize;
      ConstraintLayout groupSize = ViewBindings.findChildViewById(rootView, id);

      // Required even though it is typed as plain View; a missing ivDownloaded stops binding here.
      id = R.id.ivDownloaded;
      View ivDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloaded == null) {
        break missingId;
      }

      id = R.id.last_reading;
      AppCompatTextView lastReading = ViewBindings.findChildViewById(rootView, id);
      if (lastReading == null) {
        break missingId;
      }

      id = R.id.listAuthorTextView;
      AppCompatTextView listAuthor = ViewBindings.findChildViewById(rootView, id);
      if (listAuthor == null) {
        break missingId;
      }

      id = R.id.listNameTextView;
      AppCompatTextView listName = ViewBindings.findChildViewById(rootView, id);
      if (listName == null) {
        break missingId;
      }

      id = R.id.list_view_thumbnail;
      CoverImageView listViewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (listViewThumbnail == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.renew_load;
      ButtonView renewLoad = ViewBindings.findChildViewById(rootView, id);
      if (renewLoad == null) {
        break missingId;
      }

      id = R.id.tvSize;
      AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvSizeValue;
      AppCompatTextView tvSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeValue == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type, such as the AppCompatTextView labels, so swapping two would still compile but bind
      // the wrong view.
      return new ItemBookshelfBinding((ConstraintLayout) rootView, circleProgress, columnLeft,
          columnRight, containerInfo, containerLayout, currentPage, downloadErrorLabel,
          downloadLabel, downloadStatus, expiredDate, expiredDateValue, gridOptions, groupExpired,
          groupSize, ivDownloaded, lastReading, listAuthor, listName, listViewThumbnail,
          progressBar, renewLoad, tvSize, tvSizeValue);
    }
    // Reached only through a break. getResourceName turns the id into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
