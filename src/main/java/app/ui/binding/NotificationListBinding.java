/*
 * Bind-only holder for a FrameLayout root and its single required child, the
 * PaginationRecyclerView with id notification_list. There is no inflate, so the caller supplies a
 * view that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

/**
 * Bind-only binding for the notification list container, which holds the paged list.
 */
public final class NotificationListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PaginationRecyclerView notificationList;

  private NotificationListBinding(@NonNull FrameLayout rootView,
      @NonNull PaginationRecyclerView notificationList) {
    this.rootView = rootView;
    this.notificationList = notificationList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListBinding bind(@NonNull View rootView) {
    // With only one child there is no labelled block: a missing list throws at once with its
    // resource name.
    int id = R.id.notification_list;
    PaginationRecyclerView notificationList = ViewBindings.findChildViewById(rootView, id);
    if (notificationList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast after the lookup, so a root that is not a FrameLayout fails only after the
    // list was found.
    return new NotificationListBinding((FrameLayout) rootView, notificationList);
  }
}
