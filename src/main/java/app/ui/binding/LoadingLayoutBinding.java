/*
 * Offers only bind, so the root must come from an inflation done elsewhere, such as the view
 * ItemSkillBinding.bind passes in after finding R.id.loadingLayout. bind requires the animation
 * and message views under that root and throws NullPointerException naming the first absent one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

import es.velvitro.pichincha.R;

/**
 * Bind-only binding for a loading animation over an optional message.
 */
public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NotTouchableLoadingView loadingAnimation;

  @NonNull
  public final AppCompatTextView loadingMessage;

  /**
   * Reached only through bind, after both child views were found.
   */
  private LoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NotTouchableLoadingView loadingAnimation,
      @NonNull AppCompatTextView loadingMessage) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
    this.loadingMessage = loadingMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingAnimation;
      // The animation view is looked up first, so it is the one reported when both views are
      // missing.
      NotTouchableLoadingView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.loadingMessage;
      AppCompatTextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout or this cast throws.
      return new LoadingLayoutBinding((LinearLayout) rootView, loadingAnimation, loadingMessage);
    }
    // When this binding is built from ItemSkillBinding.bind, the exception thrown here propagates
    // out of that call, so an item_skill failure can name an id of this layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
