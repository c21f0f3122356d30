/*
 * Inflates user_lists_item, or takes a view tree that already exists, and gives typed references
 * to its ConstraintLayout root and six required child views. It also holds a nested
 * EmptyVisualizationBinding built from a seventh child. inflate always ends in bind. bind looks up
 * each id, throws naming the first missing one, and only then wraps the empty-state view, so a
 * returned instance has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

public final class UserListsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout infoLayout;

  /**
   * Nested binding built from the visualization_empty view; that view's own children are reached
   * through it rather than through fields here.
   */
  @NonNull
  public final EmptyVisualizationBinding emptyState;

  /**
   * Same object as rootView, filled in bind by casting the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerRecordsView recordsList;

  @NonNull
  public final AppCompatTextView elementsCount;

  @NonNull
  public final AppCompatTextView followersCount;

  @NonNull
  public final AppCompatTextView listType;

  @NonNull
  public final AppCompatTextView listName;

  private UserListsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout infoLayout, @NonNull EmptyVisualizationBinding emptyState,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerRecordsView recordsList,
      @NonNull AppCompatTextView elementsCount, @NonNull AppCompatTextView followersCount,
      @NonNull AppCompatTextView listType, @NonNull AppCompatTextView listName) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.emptyState = emptyState;
    this.contentLayout = contentLayout;
    this.recordsList = recordsList;
    this.elementsCount = elementsCount;
    this.followersCount = followersCount;
    this.listType = listType;
    this.listName = listName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.user_lists_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // id is set before each lookup. If clInfo and rvList are found but tvElements is not, id holds
    // R.id.tvElements at the break and the message names tvElements.
    missingId: {
      id = R.id.clInfo;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, before the
      // remaining lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.rvList;
      RecyclerRecordsView recordsList = ViewBindings.findChildViewById(rootView, id);
      if (recordsList == null) {
        break missingId;
      }

      id = R.id.tvElements;
      AppCompatTextView elementsCount = ViewBindings.findChildViewById(rootView, id);
      if (elementsCount == null) {
        break missingId;
      }

      id = R.id.tvListFollowers;
      AppCompatTextView followersCount = ViewBindings.findChildViewById(rootView, id);
      if (followersCount == null) {
        break missingId;
      }

      id = R.id.tvListType;
      AppCompatTextView listType = ViewBindings.findChildViewById(rootView, id);
      if (listType == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView listName = ViewBindings.findChildViewById(rootView, id);
      if (listName == null) {
        break missingId;
      }

      // Looked up last, so a layout missing both this view and an earlier one reports the earlier
      // one.
      id = R.id.visualization_empty;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // Runs only after the null check above, and it may itself throw for views missing inside the
      // empty-state layout.
      EmptyVisualizationBinding emptyState = EmptyVisualizationBinding.bind(emptyStateView);

      // Arguments follow the constructor's order, not the lookup order: emptyState comes third
      // although it was bound last.
      return new UserListsItemBinding((ConstraintLayout) rootView, infoLayout, emptyState,
          contentLayout, recordsList, elementsCount, followersCount, listType, listName);
    }
    // Reached only through a break. getResourceName turns the failing id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
