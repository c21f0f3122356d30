/*
 * Holds the views of a guest login screen below a LinearLayout root: a login form container, an
 * image, a login layout and a toolbar. The one-argument inflate builds the layout with no parent.
 * Both inflate forms end in bind, which finds the four children in order and returns the holder,
 * or throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class GuestLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout basicLoginForm;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final Toolbar toolbar;

  private GuestLoginBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout basicLoginForm, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayout loginLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.basicLoginForm = basicLoginForm;
    this.imageView = imageView;
    this.loginLayout = loginLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to resolve against, and the view
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guest_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestLoginBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      // Each found child is kept in a local until all four succeed; nothing is stored in a holder
      // until the constructor call below.
      id = R.id.basicLoginForm;
      FrameLayout basicLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (basicLoginForm == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.login_layout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens last, so the returned holder's getRoot() is the same view passed in,
      // typed as LinearLayout.
      return new GuestLoginBinding((LinearLayout) rootView, basicLoginForm, imageView, loginLayout,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
