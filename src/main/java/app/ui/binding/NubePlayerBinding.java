/*
 * Binds a player screen made of a WebView subclass and a progress container inside a
 * ConstraintLayout root. Besides the usual three-argument inflate there is a shortcut that
 * inflates with no parent. bind checks for both children and throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.LollipopFixedWebView;

/**
 * A view binding for layout/layout_nubeplayer.xml.
 */
public final class NubePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The same object as root: bind casts the root view a second time and stores it under this name.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final FrameLayout nubeProgress;

  @NonNull
  public final LollipopFixedWebView nubeWebview;

  private NubePlayerBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout layout,
      @NonNull FrameLayout nubeProgress, @NonNull LollipopFixedWebView nubeWebview) {
    this.root = root;
    this.layout = layout;
    this.nubeProgress = nubeProgress;
    this.nubeWebview = nubeWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot supply parent-specific layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_nubeplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NubePlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any ID check. A root of the wrong type therefore fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.nube_progress;
      FrameLayout nubeProgress = ViewBindings.findChildViewById(rootView, id);
      if (nubeProgress == null) {
        break missingId;
      }

      id = R.id.nube_webview;
      // LollipopFixedWebView is a project widget and is required here like any other child.
      LollipopFixedWebView nubeWebview = ViewBindings.findChildViewById(rootView, id);
      if (nubeWebview == null) {
        break missingId;
      }

      return new NubePlayerBinding((ConstraintLayout) rootView, layout, nubeProgress, nubeWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
