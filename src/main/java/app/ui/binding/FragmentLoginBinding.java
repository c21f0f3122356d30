/*
 * Binds a fragment_login layout. It passes the child with id defaultLogin to
 * LoginOptionsBinding.bind and keeps the result as a nested binding. Of the three children,
 * defaultLogin and iconInfo are required and viewSeparate may be null. The root stays a plain
 * View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

public final class FragmentLoginBinding implements ViewBinding {
  private final View rootView;

  public final LoginOptionsBinding defaultLogin;

  public final AppCompatImageView iconInfo;

  /**
   * Can be null, because bind stores it without a null check.
   */
  public final View viewSeparate;

  private FragmentLoginBinding(View rootView, LoginOptionsBinding defaultLogin,
      AppCompatImageView iconInfo, View viewSeparate) {
    this.rootView = rootView;
    this.defaultLogin = defaultLogin;
    this.iconInfo = iconInfo;
    this.viewSeparate = viewSeparate;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentLoginBinding inflate(LayoutInflater inflater) {
    // Shorthand for a detached inflate: with a null parent and false, no layout parameters come
    // from a parent and nothing is added.
    return inflate(inflater, null, false);
  }

  public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLoginBinding bind(View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.defaultLogin;
      View defaultLogin = ViewBindings.findChildViewById(rootView, id);
      if (defaultLogin == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it is never handed null. It also
      // runs before iconInfo is looked up.
      LoginOptionsBinding binding_defaultLogin = LoginOptionsBinding.bind(defaultLogin);

      id = R.id.iconInfo;
      AppCompatImageView iconInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconInfo == null) {
        break missingId;
      }

      View viewSeparate = ViewBindings.findChildViewById(rootView, R.id.viewSeparate);

      return new FragmentLoginBinding(rootView, binding_defaultLogin, iconInfo, viewSeparate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
