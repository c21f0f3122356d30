/*
 * Collects the views of a followed-user lists screen: a paginated main list, an authors row with
 * its own recycler, count and prompt text, a loading view, a guideline and a skeleton gradient
 * container. Three included sub-layouts are wrapped in their own binding objects. inflate creates
 * the layout and hands the root to bind. bind looks up each child, binds the included ones as soon
 * as they are found, and throws with the resource name of the first missing id. Once built, every
 * field is fixed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public final class FollowedUserListsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyVisualizationBinding authorsEmpty;

  @NonNull
  public final LinearLayoutCompat authorsContainer;

  @NonNull
  public final RecyclerView authorsRecycler;

  @NonNull
  public final AppCompatTextView authorsCount;

  @NonNull
  public final AppCompatTextView authorsPrompt;

  @NonNull
  public final EmptyStateBinding emptyListFollowed;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final PaginationRecyclerView listRecycler;

  @NonNull
  public final SkeletonLayoutBinding skeleton;

  @NonNull
  public final LinearLayoutCompat skeletonGradient;

  /**
   * Arguments are stored in the order of this signature, which differs from the lookup order in
   * bind. The three binding-typed parameters take the wrapper objects, not the raw included views.
   */
  private FollowedUserListsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyVisualizationBinding authorsEmpty,
      @NonNull LinearLayoutCompat authorsContainer, @NonNull RecyclerView authorsRecycler,
      @NonNull AppCompatTextView authorsCount, @NonNull AppCompatTextView authorsPrompt,
      @NonNull EmptyStateBinding emptyListFollowed, @NonNull Guideline guideline,
      @NonNull NotTouchableLoadingView loadingView, @NonNull PaginationRecyclerView listRecycler,
      @NonNull SkeletonLayoutBinding skeleton, @NonNull LinearLayoutCompat skeletonGradient) {
    this.rootView = rootView;
    this.authorsEmpty = authorsEmpty;
    this.authorsContainer = authorsContainer;
    this.authorsRecycler = authorsRecycler;
    this.authorsCount = authorsCount;
    this.authorsPrompt = authorsPrompt;
    this.emptyListFollowed = emptyListFollowed;
    this.guideline = guideline;
    this.loadingView = loadingView;
    this.listRecycler = listRecycler;
    this.skeleton = skeleton;
    this.skeletonGradient = skeletonGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowedUserListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowedUserListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the parent's layout params on the root. When
    // attachToParent is true the parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_followed_user_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowedUserListsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.authors_empty;
      // Included layouts are found as plain Views and then passed to their own binding's bind. Any
      // exception from that call is not caught here, so it ends this method at once.
      View authorsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (authorsEmpty == null) {
        break missingId;
      }
      // Only the wrapper is kept; the raw authorsEmpty view is not stored in any field.
      EmptyVisualizationBinding authorsEmptyBinding = EmptyVisualizationBinding.bind(authorsEmpty);

      id = R.id.empty_list_followed;
      View emptyListFollowed = ViewBindings.findChildViewById(rootView, id);
      if (emptyListFollowed == null) {
        break missingId;
      }
      EmptyStateBinding emptyListFollowedBinding = EmptyStateBinding.bind(emptyListFollowed);

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.loading_view;
      NotTouchableLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the id names, not the field order, so lyAuthor,
      // the authors container, is checked after loading_view. If both were absent, the message
      // would name loading_view.
      id = R.id.lyAuthor;
      LinearLayoutCompat authorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (authorsContainer == null) {
        break missingId;
      }

      id = R.id.rvAuthors;
      RecyclerView authorsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (authorsRecycler == null) {
        break missingId;
      }

      // The main list must be a PaginationRecyclerView, while rvAuthors above is a plain
      // RecyclerView. A view of another type under this id fails with ClassCastException when
      // assigned.
      id = R.id.rvList;
      PaginationRecyclerView listRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listRecycler == null) {
        break missingId;
      }

      id = R.id.skeleton_gradient;
      LinearLayoutCompat skeletonGradient = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGradient == null) {
        break missingId;
      }

      id = R.id.tvAuthorsElements;
      AppCompatTextView authorsCount = ViewBindings.findChildViewById(rootView, id);
      if (authorsCount == null) {
        break missingId;
      }

      id = R.id.tvPromptAuthors;
      AppCompatTextView authorsPrompt = ViewBindings.findChildViewById(rootView, id);
      if (authorsPrompt == null) {
        break missingId;
      }

      // The skeleton is the last check and the last nested bind, so a missing viewSkeleton is
      // reported only after every other id here has been found.
      id = R.id.viewSkeleton;
      View viewSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (viewSkeleton == null) {
        break missingId;
      }
      SkeletonLayoutBinding skeleton = SkeletonLayoutBinding.bind(viewSkeleton);

      // The root is cast to ConstraintLayout only at this point, after every lookup has succeeded.
      return new FollowedUserListsBinding((ConstraintLayout) rootView, authorsEmptyBinding,
          authorsContainer, authorsRecycler, authorsCount, authorsPrompt, emptyListFollowedBinding,
          guideline, loadingView, listRecycler, skeleton, skeletonGradient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
