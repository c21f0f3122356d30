/*
 * Binds the drawer layout: either inflate overload creates it, and bind finds the collapse button,
 * logo, options, title, user account item and user photo by id. bind throws naming the first
 * missing one in that order, so a returned binding holds all six views. The one-argument inflate
 * is a shortcut that neither supplies a parent nor attaches.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velvitro.reader.utils.widgets.CircleUserPhoto;

import es.velvitro.pichincha.R;

/**
 * The navigation drawer: the library logo and title, the user account item with its photo, and
 * the options container.
 */
public final class DrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView collapseButton;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final LinearLayout options;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayout userAccountItem;

  /**
   * Typed as the custom CircleUserPhoto class, so the element under the userPhoto id must be that
   * class or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleUserPhoto userPhoto;

  private DrawerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView collapseButton,
      @NonNull AppCompatImageView logo, @NonNull LinearLayout options,
      @NonNull AppCompatTextView title, @NonNull LinearLayout userAccountItem,
      @NonNull CircleUserPhoto userPhoto) {
    this.rootView = rootView;
    this.collapseButton = collapseButton;
    this.logo = logo;
    this.options = options;
    this.title = title;
    this.userAccountItem = userAccountItem;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root has no parent-derived
    // layout params and the addView branch is never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; with a non-null parent this only lets the inflater derive
    // layout params, and attaching is left to the next lines.
    View root = inflater.inflate(R.layout.drawer, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.collapseButton;
      AppCompatImageView collapseButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.options;
      LinearLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userAccountItem;
      LinearLayout userAccountItem = ViewBindings.findChildViewById(rootView, id);
      if (userAccountItem == null) {
        break missingId;
      }

      id = R.id.userPhoto;
      CircleUserPhoto userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      return new DrawerBinding((LinearLayout) rootView, collapseButton, logo, options, title,
          userAccountItem, userPhoto);
    }
    // Only reached by a break, when id holds the first id not found; the name is resolved from the
    // root's resources for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
