/*
 * Binds a fragment_review_list layout with a ConstraintLayout root. inflate creates the tree and
 * defers to bind. bind looks up nine children in a fixed order and throws naming the first absent
 * one; otherwise it builds the binding with every field non-null. Two separate Button fields are
 * kept, one bound from create_review_button and one from create_review_button_toolbar, so both
 * must exist in the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import es.velvitro.pichincha.R;

public final class FragmentReviewListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound from id appBarLayout, whereas FragmentAddReviewBinding uses appBarLayout2 for its field
   * of the same name.
   */
  public final AppBarLayout appBarLayout;

  public final Button createReviewButton;

  public final Button createReviewButtonToolbar;

  public final LinearLayout floatingButton;

  public final View gradient;

  public final TextView numReviews;

  /**
   * Typed as a FrameLayout, so the view with id progressBar must be that class or a subclass. The
   * generic lookup result is cast at its assignment in bind, so another class throws
   * ClassCastException there.
   */
  public final FrameLayout progressBar;

  public final RecyclerView reviewRecyclerView;

  public final Toolbar toolbar;

  private FragmentReviewListBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
      Button createReviewButton, Button createReviewButtonToolbar, LinearLayout floatingButton,
      View gradient, TextView numReviews, FrameLayout progressBar,
      RecyclerView reviewRecyclerView, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.createReviewButton = createReviewButton;
    this.createReviewButtonToolbar = createReviewButtonToolbar;
    this.floatingButton = floatingButton;
    this.gradient = gradient;
    this.numReviews = numReviews;
    this.progressBar = progressBar;
    this.reviewRecyclerView = reviewRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentReviewListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent provides layout parameters only. When attachToParent is true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_review_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentReviewListBinding bind(View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it naming the failing view. For
      // example, if only num_reviews is absent, the first five checks pass and the error names
      // num_reviews.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.create_review_button;
      Button createReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (createReviewButton == null) {
        break missingId;
      }

      id = R.id.create_review_button_toolbar;
      Button createReviewButtonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (createReviewButtonToolbar == null) {
        break missingId;
      }

      id = R.id.floatingButton;
      LinearLayout floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.num_reviews;
      TextView numReviews = ViewBindings.findChildViewById(rootView, id);
      if (numReviews == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reviewRecyclerView;
      RecyclerView reviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all nine views are found.
      return new FragmentReviewListBinding((ConstraintLayout) rootView, appBarLayout,
          createReviewButton, createReviewButtonToolbar, floatingButton, gradient, numReviews,
          progressBar, reviewRecyclerView, toolbar);
    }
    // Reached only by a break. getResourceName gives the full name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
