/*
 * Inflates the activity_log_out_layout resource, or takes a view tree that already exists, and
 * gives typed final references to its ConstraintLayout root and six required children. One of
 * those children is wrapped in a nested AppBarBinding. Callers use inflate or bind, and inflate
 * always ends in bind. bind looks up each view by id and throws if one is absent, so a returned
 * instance never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

import velvitro.reader.utils.widgets.CircleUserPhoto;

public final class ActivityLogOutLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view with id appBarLayout, so the app bar's own views are
   * reached through it rather than through fields here.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final FrameLayout userDataContainer;

  @NonNull
  public final FrameLayout virtualCardContainer;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final CircleUserPhoto userPhoto;

  private ActivityLogOutLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull FrameLayout userDataContainer,
      @NonNull FrameLayout virtualCardContainer, @NonNull NestedScrollView nestedScroll,
      @NonNull AppCompatTextView userName, @NonNull CircleUserPhoto userPhoto) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.userDataContainer = userDataContainer;
    this.virtualCardContainer = virtualCardContainer;
    this.nestedScroll = nestedScroll;
    this.userName = userName;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogOutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout params, and attaching is
    // done by hand below. parent must be non-null when attachToParent is true, or the addView call
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_log_out_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOutLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found. For example, if container_virtual_card is absent, the first two lookups succeed
    // and id is still R.id.container_virtual_card when the block is left.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws for its own
      // missing views comes before a check of the later ids here.
      AppBarBinding appBar = AppBarBinding.bind(appBarLayout);

      id = R.id.container_user_data;
      FrameLayout userDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (userDataContainer == null) {
        break missingId;
      }

      id = R.id.container_virtual_card;
      FrameLayout virtualCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardContainer == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.txUserName;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_photo;
      CircleUserPhoto userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityLogOutLayoutBinding((ConstraintLayout) rootView, appBar,
          userDataContainer, virtualCardContainer, nestedScroll, userName, userPhoto);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/name
    // form, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
