/*
 * Holds typed references to the views of the layout R.layout.fragment_child_rss_layout, so callers
 * can reach them without repeating id lookups. Either inflate builds the layout and passes its
 * root to bind, or a caller hands an existing root straight to bind. bind looks up six required
 * children in a fixed order and wraps the empty-state container in an EmptyStateBinding. It throws
 * on the first child that is absent, so a returned instance has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

public final class ChildRssBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final View lineSeparate;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final RecyclerRecordsView rvListRss;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final EmptyStateBinding emptyState;

  /**
   * Private so that instances come only from bind, which has already checked every view for null.
   * The root is kept apart from the child views and is returned by getRoot.
   */
  private ChildRssBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageClose, @NonNull View lineSeparate,
      @NonNull NotTouchableLoadingView loadingView, @NonNull RecyclerRecordsView rvListRss,
      @NonNull AppCompatTextView tvTitle, @NonNull EmptyStateBinding emptyState) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.lineSeparate = lineSeparate;
    this.loadingView = loadingView;
    this.rvListRss = rvListRss;
    this.tvTitle = tvTitle;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildRssBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildRssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which bind would otherwise cast. The parent here only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_child_rss_layout, parent, false);
    // A caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildRssBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in "id" for the error message below.
    int id;
    // Each successful lookup falls through to the next, and a break skips the return and lands on
    // the throw after the block. Example: if imageClose is found but lineSeparate is not, id still
    // holds R.id.lineSeparate. The four later views are never looked up, and the exception names
    // lineSeparate.
    missingId: {
      id = R.id.imageClose;
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.lineSeparate;
      View lineSeparate = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparate == null) {
        break missingId;
      }

      id = R.id.loading_view;
      NotTouchableLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rvListRss;
      RecyclerRecordsView rvListRss = ViewBindings.findChildViewById(rootView, id);
      if (rvListRss == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      // Any exception from EmptyStateBinding.bind propagates out of this method unchanged.
      EmptyStateBinding emptyState = EmptyStateBinding.bind(viewEmpty);

      // The cast requires the layout's root element to be a ConstraintLayout. Any other root fails
      // here with ClassCastException, after all six lookups have succeeded.
      return new ChildRssBinding((ConstraintLayout) rootView, imageClose, lineSeparate, loadingView,
          rvListRss, tvTitle, emptyState);
    }
    // Runs only after a failed lookup. getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
