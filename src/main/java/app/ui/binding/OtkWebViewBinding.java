/*
 * Binds the fragment_otk_web_view layout: an app bar held as its own binding, an error container,
 * a web view container, two progress views, a swipe-to-refresh wrapper and an OtkWebview. inflate
 * builds the tree with attachToParent false, adds it to the parent by hand when asked, then calls
 * bind. bind looks up seven children by ID in order and hands the app bar subtree to
 * AppBarBinding.bind. It throws a NullPointerException naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import es.velvitro.pichincha.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velvitro.reader.otk.view.CustomSwipeToRefresh;
import velvitro.reader.otk.view.webview.OtkWebview;

public final class OtkWebViewBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Nested binding built from the subtree found under ID appBarLayout, not a raw view.
   */
  @NonNull public final AppBarBinding appBarLayout;

  @NonNull public final FrameLayout containerErrorView;

  @NonNull public final RelativeLayout containerWebview;

  @NonNull public final ProgressBar horizontalProgressBar;

  @NonNull public final CustomSwipeToRefresh swipeRefresh;

  @NonNull public final FrameLayout webProgressBar;

  @NonNull public final OtkWebview webview;

  private OtkWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding appBarLayout, @NonNull FrameLayout containerErrorView,
      @NonNull RelativeLayout containerWebview, @NonNull ProgressBar horizontalProgressBar,
      @NonNull CustomSwipeToRefresh swipeRefresh, @NonNull FrameLayout webProgressBar,
      @NonNull OtkWebview webview) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.containerErrorView = containerErrorView;
    this.containerWebview = containerWebview;
    this.horizontalProgressBar = horizontalProgressBar;
    this.swipeRefresh = swipeRefresh;
    this.webProgressBar = webProgressBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtkWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true it must be non-null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_otk_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtkWebViewBinding bind(@NonNull View rootView) {
    // Set before every lookup, so the exception names the last ID tried. If webview is missing,
    // for example, id holds R.id.webview when the block is left.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Runs only after the app bar view was found. Every later lookup still searches from the
      // outer root, not from inside the app bar.
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      id = R.id.container_error_view;
      FrameLayout containerErrorView = ViewBindings.findChildViewById(rootView, id);
      if (containerErrorView == null) {
        break missingId;
      }

      id = R.id.container_webview;
      RelativeLayout containerWebview = ViewBindings.findChildViewById(rootView, id);
      if (containerWebview == null) {
        break missingId;
      }

      id = R.id.horizontalProgressBar;
      ProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      CustomSwipeToRefresh swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.webProgressBar;
      FrameLayout webProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webProgressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      OtkWebview webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root is cast to ConstraintLayout here, so
      // a root of another type fails only at this point.
      return new OtkWebViewBinding((ConstraintLayout) rootView, binding_appBarLayout,
          containerErrorView, containerWebview, horizontalProgressBar, swipeRefresh,
          webProgressBar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
