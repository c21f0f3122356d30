/*
 * Binds a rating summary block: an overall rating bar and text, a total count, a title, and five
 * numbered sets of progress bar, value view and count label. There is no inflate method, so
 * callers must already hold an inflated tree and pass its root to bind. Required views are checked
 * in order, and the first absent one aborts with a NullPointerException naming its ID. The five
 * ratings labels are fetched but never checked, so they may be null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * A view binding for a rating summary layout.
 */
public final class ReviewSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Looked up by ID guideline4. The field name drops the number.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView numRatings;

  /**
   * progressBar1 to progressBar5, value1 to value5 and ratings1 to ratings5 share matching numeric
   * suffixes. bind keeps them as separate fields and links them only by name.
   */
  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final ProgressBar progressBar5;

  @NonNull
  public final AppCompatRatingBar rating;

  @NonNull
  public final AppCompatTextView ratingText;

  /**
   * Nullable because bind stores whatever the lookup returns, including null. Callers must check
   * each of the five labels before use.
   */
  @Nullable
  public final AppCompatTextView ratings1;

  @Nullable
  public final AppCompatTextView ratings2;

  @Nullable
  public final AppCompatTextView ratings3;

  @Nullable
  public final AppCompatTextView ratings4;

  @Nullable
  public final AppCompatTextView ratings5;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View value1;

  @NonNull
  public final View value2;

  @NonNull
  public final View value3;

  @NonNull
  public final View value4;

  @NonNull
  public final View value5;

  /**
   * Accepts null only for the five ratings labels. bind has verified every other argument.
   */
  private ReviewSummaryBinding(@NonNull ConstraintLayout root, @NonNull Guideline guideline,
      @NonNull AppCompatTextView numRatings, @NonNull ProgressBar progressBar1,
      @NonNull ProgressBar progressBar2, @NonNull ProgressBar progressBar3,
      @NonNull ProgressBar progressBar4, @NonNull ProgressBar progressBar5,
      @NonNull AppCompatRatingBar rating, @NonNull AppCompatTextView ratingText,
      @Nullable AppCompatTextView ratings1, @Nullable AppCompatTextView ratings2,
      @Nullable AppCompatTextView ratings3, @Nullable AppCompatTextView ratings4,
      @Nullable AppCompatTextView ratings5, @NonNull AppCompatTextView title, @NonNull View value1,
      @NonNull View value2, @NonNull View value3, @NonNull View value4, @NonNull View value5) {
    this.root = root;
    this.guideline = guideline;
    this.numRatings = numRatings;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.progressBar4 = progressBar4;
    this.progressBar5 = progressBar5;
    this.rating = rating;
    this.ratingText = ratingText;
    this.ratings1 = ratings1;
    this.ratings2 = ratings2;
    this.ratings3 = ratings3;
    this.ratings4 = ratings4;
    this.ratings5 = ratings5;
    this.title = title;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
    this.value5 = value5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Takes an already inflated view and fails with ClassCastException if rootView is not a
   * ConstraintLayout.
   */
  @NonNull
  public static ReviewSummaryBinding bind(@NonNull View rootView) {
    // Tracks only the required lookups. The optional ones below leave it untouched, so it never
    // names a ratings label.
    int id;
    missingId: {
      id = R.id.guideline4;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.num_ratings;
      AppCompatTextView numRatings = ViewBindings.findChildViewById(rootView, id);
      if (numRatings == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.progressBar4;
      ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.progressBar5;
      ProgressBar progressBar5 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar5 == null) {
        break missingId;
      }

      id = R.id.rating;
      AppCompatRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.ratingText;
      AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      // These views are optional and may be missing from the layout.
      AppCompatTextView ratings1 = ViewBindings.findChildViewById(rootView, R.id.ratings1);

      // No null test follows any of these five lookups, so a layout that lacks them still binds
      // and the matching fields stay null.
      AppCompatTextView ratings2 = ViewBindings.findChildViewById(rootView, R.id.ratings2);

      AppCompatTextView ratings3 = ViewBindings.findChildViewById(rootView, R.id.ratings3);

      AppCompatTextView ratings4 = ViewBindings.findChildViewById(rootView, R.id.ratings4);

      AppCompatTextView ratings5 = ViewBindings.findChildViewById(rootView, R.id.ratings5);

      // Required checks resume here. Because id is reassigned just before, a missing title is
      // reported as title and not as ratingText.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // value1 to value5 are plain View, so the layout may use any view class for them. Each one
      // is still required.
      id = R.id.value1;
      View value1 = ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      id = R.id.value2;
      View value2 = ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      id = R.id.value3;
      View value3 = ViewBindings.findChildViewById(rootView, id);
      if (value3 == null) {
        break missingId;
      }

      id = R.id.value4;
      View value4 = ViewBindings.findChildViewById(rootView, id);
      if (value4 == null) {
        break missingId;
      }

      id = R.id.value5;
      View value5 = ViewBindings.findChildViewById(rootView, id);
      if (value5 == null) {
        break missingId;
      }

      // The optional labels go in as found, possibly null. All other arguments are non-null by
      // this point.
      return new ReviewSummaryBinding((ConstraintLayout) rootView, guideline, numRatings,
          progressBar1, progressBar2, progressBar3, progressBar4, progressBar5, rating, ratingText,
          ratings1, ratings2, ratings3, ratings4, ratings5, title, value1, value2, value3, value4,
          value5);
    }
    // Reached only by a break. id then holds the required ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
