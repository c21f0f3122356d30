/*
 * Binds the notification screen layout, combining direct child views with two nested bindings for
 * the empty section and the list section. inflate creates the layout without attaching it, adds it
 * to the parent if asked, and calls bind. bind resolves views in a fixed order. A missing required
 * view leaves the labeled block and leads to a NullPointerException with that view's name.
 * content_blocker, notification_content_container and separator are looked up without any check
 * and may be stored as null.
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

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public final class NotificationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is null when the bound layout has no content_blocker view. bind stores whatever the
   * lookup returned, so check it before use.
   */
  @Nullable
  public final View contentBlocker;

  @NonNull
  public final NotTouchableLoadingView loadingView;

  @Nullable
  public final FrameLayout notificationContentContainer;

  /**
   * A nested binding built by passing the notification_empty child to
   * NotificationEmptyBinding.bind, rather than a plain view.
   */
  @NonNull
  public final NotificationEmptyBinding notificationEmpty;

  @NonNull
  public final NotificationListBinding notificationListContainer;

  @Nullable
  public final View separator;

  private NotificationFragmentBinding(@NonNull ConstraintLayout rootView,
      @Nullable View contentBlocker, @NonNull NotTouchableLoadingView loadingView,
      @Nullable FrameLayout notificationContentContainer,
      @NonNull NotificationEmptyBinding notificationEmpty,
      @NonNull NotificationListBinding notificationListContainer, @Nullable View separator) {
    this.rootView = rootView;
    this.contentBlocker = contentBlocker;
    this.loadingView = loadingView;
    this.notificationContentContainer = notificationContentContainer;
    this.notificationEmpty = notificationEmpty;
    this.notificationListContainer = notificationListContainer;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate, so bind receives the ConstraintLayout root rather
    // than the parent. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Not required; may be absent from the layout.
      View contentBlocker = ViewBindings.findChildViewById(rootView, R.id.content_blocker);

      // The optional lookup above passes its id directly and never touches id. So only required
      // views can appear in the error message, and id is first assigned here.
      id = R.id.loading_view;
      NotTouchableLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Not required; may be absent from the layout.
      FrameLayout notificationContentContainer = ViewBindings.findChildViewById(rootView,
          R.id.notification_content_container);

      id = R.id.notification_empty;
      View notificationEmpty = ViewBindings.findChildViewById(rootView, id);
      if (notificationEmpty == null) {
        break missingId;
      }
      // The nested bind runs as soon as its child is found. Anything it throws surfaces before
      // notification_list_container is looked up.
      NotificationEmptyBinding binding_notificationEmpty = NotificationEmptyBinding.bind(notificationEmpty);

      id = R.id.notification_list_container;
      View notificationListContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationListContainer == null) {
        break missingId;
      }
      // The list section follows the same pattern: the raw child is checked for null here, and its
      // contents are resolved by NotificationListBinding.bind.
      NotificationListBinding binding_notificationListContainer = NotificationListBinding.bind(notificationListContainer);

      // Not required; may be absent from the layout.
      View separator = ViewBindings.findChildViewById(rootView, R.id.separator);

      // contentBlocker, notificationContentContainer and separator may be null at this point.
      // Every other argument has been checked.
      return new NotificationFragmentBinding((ConstraintLayout) rootView, contentBlocker,
          loadingView, notificationContentContainer, binding_notificationEmpty,
          binding_notificationListContainer, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
