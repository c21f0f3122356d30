/*
 * Binds the followed_authors_detail layout, whose root is a FrameLayout. inflate creates the
 * layout against an optional parent and passes the root to bind, which resolves the count text,
 * empty button, loading view and records view directly, and the empty layout and toolbar through
 * their own nested bindings. If any of the six ids is not found, bind throws with that id's
 * resource name, so a returned binding never holds a null view.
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
 * The followed authors detail: a toolbar, the author count and records, the empty state with its
 * retry button, and the loading view over them.
 */
public final class FollowedAuthorsDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatImageView emptyButton;

  /**
   * A nested binding for an included layout; bind wraps the view found under the emptyLayout id
   * with EmptyMessageBinding2.bind.
   */
  @NonNull
  public final EmptyMessageBinding2 emptyLayout;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @NonNull
  public final RecyclerRecordsView recordsView;

  /**
   * A nested binding for the included toolbar, built with ToolbarLayoutBinding.bind once its view
   * has been found.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  private FollowedAuthorsDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView countText, @NonNull AppCompatImageView emptyButton,
      @NonNull EmptyMessageBinding2 emptyLayout, @NonNull NotTouchableLoadingView loadingView,
      @NonNull RecyclerRecordsView recordsView, @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.countText = countText;
    this.emptyButton = emptyButton;
    this.emptyLayout = emptyLayout;
    this.loadingView = loadingView;
    this.recordsView = recordsView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowedAuthorsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards ends with the same
    // attachment as attaching directly, while still letting parent supply layout params.
    View root = inflater.inflate(R.layout.followed_authors_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowedAuthorsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id; on a miss the break leaves the block with that id, and the
    // throw below names it.
    missingId: {
      id = R.id.countText;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.emptyButton;
      AppCompatImageView emptyButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      // Found as a plain View and only then bound, so an absent emptyLayout is reported under its
      // own id.
      View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutView == null) {
        break missingId;
      }
      EmptyMessageBinding2 emptyLayout = EmptyMessageBinding2.bind(emptyLayoutView);

      id = R.id.loadingView;
      NotTouchableLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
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

      // The root must be a FrameLayout; any other type throws ClassCastException at this cast.
      return new FollowedAuthorsDetailBinding((FrameLayout) rootView, countText, emptyButton,
          emptyLayout, loadingView, recordsView, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
