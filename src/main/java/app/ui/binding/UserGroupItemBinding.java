/*
 * Binds the item_user_group layout into fields for a filters RecyclerView, a group name, a user
 * count, an avatar text and a users label. inflate builds the tree with attachToParent false,
 * attaches it by hand when asked, and then calls bind. bind resolves the five children by ID in a
 * fixed order. It throws a NullPointerException naming the first ID not found, and builds the
 * holder only when all five exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.pichincha.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserGroupItemBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final RecyclerView filtersRecyclerView;

  @NonNull public final AppCompatTextView groupName;

  @NonNull public final AppCompatTextView groupUsersCount;

  /**
   * Declared as AppCompatTextView, so the view with ID layout_avatar must be a text view in the
   * layout, or the typed lookup fails with ClassCastException.
   */
  @NonNull public final AppCompatTextView layoutAvatar;

  @NonNull public final AppCompatTextView usersText;

  private UserGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView filtersRecyclerView, @NonNull AppCompatTextView groupName,
      @NonNull AppCompatTextView groupUsersCount, @NonNull AppCompatTextView layoutAvatar,
      @NonNull AppCompatTextView usersText) {
    this.rootView = rootView;
    this.filtersRecyclerView = filtersRecyclerView;
    this.groupName = groupName;
    this.groupUsersCount = groupUsersCount;
    this.layoutAvatar = layoutAvatar;
    this.usersText = usersText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. When attachToParent is true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_user_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGroupItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. If group_users_count is absent, for example, the
    // exception carries the resource name of R.id.group_users_count.
    int id;
    missingId: {
      id = R.id.filters_recycler_view;
      RecyclerView filtersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filtersRecyclerView == null) {
        break missingId;
      }

      id = R.id.group_name;
      AppCompatTextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_users_count;
      AppCompatTextView groupUsersCount = ViewBindings.findChildViewById(rootView, id);
      if (groupUsersCount == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      AppCompatTextView layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.usersText;
      AppCompatTextView usersText = ViewBindings.findChildViewById(rootView, id);
      if (usersText == null) {
        break missingId;
      }

      return new UserGroupItemBinding((ConstraintLayout) rootView, filtersRecyclerView, groupName,
          groupUsersCount, layoutAvatar, usersText);
    }
    // getResourceName turns the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
