/*
 * Holds typed references into one inflated fragment_add_review layout, whose root must be a
 * ConstraintLayout. inflate creates the tree and calls bind. bind looks up ten children by id in a
 * fixed order and reports the first absent one by resource name; otherwise it builds the binding
 * through the private constructor. Every child here is required, so no field is null once
 * construction succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public final class FragmentAddReviewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound from the id appBarLayout2, not appBarLayout, so a layout change must keep that id.
   */
  public final AppBarLayout appBarLayout;

  public final AppCompatTextView appCompatTextView;

  public final AppCompatTextView appCompatTextView2;

  public final AppCompatCheckBox legalCheck;

  /**
   * Found under the snake-case id loading_view.
   */
  public final NotTouchableLoadingView loadingView;

  public final AppCompatRatingBar ratingBar;

  public final AppCompatEditText reviewText;

  public final AppCompatButton saveButton;

  public final TextView textView3;

  public final Toolbar toolbar;

  private FragmentAddReviewBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
      AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2,
      AppCompatCheckBox legalCheck, NotTouchableLoadingView loadingView,
      AppCompatRatingBar ratingBar, AppCompatEditText reviewText, AppCompatButton saveButton,
      TextView textView3, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appCompatTextView = appCompatTextView;
    this.appCompatTextView2 = appCompatTextView2;
    this.legalCheck = legalCheck;
    this.loadingView = loadingView;
    this.ratingBar = ratingBar;
    this.reviewText = reviewText;
    this.saveButton = saveButton;
    this.textView3 = textView3;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentAddReviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only for layout parameters. Attachment, if wanted, is done by the
    // explicit addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_add_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAddReviewBinding bind(View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // The order of these lookups decides which id appears in the error when several views are
      // absent, because the first failing check wins. With both ratingBar and saveButton gone, the
      // message names ratingBar.
      id = R.id.appBarLayout2;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.legalCheck;
      AppCompatCheckBox legalCheck = ViewBindings.findChildViewById(rootView, id);
      if (legalCheck == null) {
        break missingId;
      }

      id = R.id.loading_view;
      NotTouchableLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.reviewText;
      AppCompatEditText reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast here, only after all ten lookups pass, so a root of any other type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentAddReviewBinding((ConstraintLayout) rootView, appBarLayout,
          appCompatTextView, appCompatTextView2, legalCheck, loadingView, ratingBar, reviewText,
          saveButton, textView3, toolbar);
    }
    // Reached only through a break. id still holds the failing lookup's id, and the thrown
    // NullPointerException carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
