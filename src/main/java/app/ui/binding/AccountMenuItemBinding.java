/*
 * Keeps typed references to the child views of the account menu item layout, whose root is a
 * ConstraintLayout. inflate creates the layout without attaching it, adds it to the parent only
 * when asked, and then passes the new root to bind. bind finds each required child by id in a
 * fixed order and builds the object only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing view, so a layout edit that drops or renames one
 * of these views fails at bind time. All references are final and set once in the private
 * constructor.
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

public final class AccountMenuItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. In bind it is the same object as container, since both come from casting
   * the view that was passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView tvOptionTitle;

  private AccountMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivSelect, @NonNull View separator,
      @NonNull AppCompatTextView tvOptionTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.separator = separator;
    this.tvOptionTitle = tvOptionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate, so the returned view is the item itself, and the
    // adding happens separately. When attachToParent is true, parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.item_account_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountMenuItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The root is the container itself and needs no lookup. This cast runs before any child
      // lookup, so a root of another type throws ClassCastException before any missing child is
      // reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // id is reassigned just before each lookup so that after a break it still holds the id that
      // failed. For example, if ivIcon is found but ivSelect is not, the message names ivSelect.
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvOptionTitle;
      AppCompatTextView tvOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, which matches the NonNull
      // constructor parameters.
      return new AccountMenuItemBinding((ConstraintLayout) rootView, container, ivIcon, ivSelect,
          separator, tvOptionTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
