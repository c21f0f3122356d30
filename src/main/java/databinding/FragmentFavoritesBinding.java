/*
 * Binds the fragment_favorites layout under a FrameLayout root. bind looks up six ids in
 * alphabetical order, clearButton, emptyState, progressView, recordsView, toolbarLayout and
 * totalCount, wrapping emptyState and toolbarLayout in their own bindings, and throws naming the
 * first id it cannot find. inflate is the usual entry point, but bind can also be called on a root
 * inflated elsewhere as long as it holds all six children.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.EmptyMessageBinding2;
import app.ui.binding.ToolbarLayoutBinding;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

import es.velvitro.pichincha.R;

/**
 * The favorites screen: a toolbar, the count with the clear button, the records, the empty
 * state, and the progress view over them.
 */
public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView clearButton;

  /**
   * A nested EmptyMessageBinding2 for the included empty-state layout rather than a view; its
   * views are reached through it.
   */
  @NonNull
  public final EmptyMessageBinding2 emptyState;

  /**
   * Typed as NotTouchableLoadingView, so the element under progressView must be that class or the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NotTouchableLoadingView progressView;

  @NonNull
  public final RecyclerRecordsView recordsView;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final AppCompatTextView totalCount;

  private FragmentFavoritesBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView clearButton, @NonNull EmptyMessageBinding2 emptyState,
      @NonNull NotTouchableLoadingView progressView, @NonNull RecyclerRecordsView recordsView,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull AppCompatTextView totalCount) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.emptyState = emptyState;
    this.progressView = progressView;
    this.recordsView = recordsView;
    this.toolbarLayout = toolbarLayout;
    this.totalCount = totalCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached separately below when
    // asked.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that lookup's id, skipping the
    // constructor and reaching the throw.
    missingId: {
      id = R.id.clearButton;
      AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.emptyState;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // Binding the include only after the null check keeps a missing emptyState reported under
      // its own id.
      EmptyMessageBinding2 emptyState = EmptyMessageBinding2.bind(emptyStateView);

      id = R.id.progressView;
      NotTouchableLoadingView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recordsView;
      RecyclerRecordsView recordsView = ViewBindings.findChildViewById(rootView, id);
      if (recordsView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarLayoutBinding toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayoutView);

      id = R.id.totalCount;
      AppCompatTextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      return new FragmentFavoritesBinding((FrameLayout) rootView, clearButton, emptyState,
          progressView, recordsView, toolbarLayout, totalCount);
    }
    // getResourceName gives the id's full resource name for the message, looked up through the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
