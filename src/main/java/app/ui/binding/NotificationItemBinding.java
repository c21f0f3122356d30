/*
 * Gives typed access to the seven children of one notification_item row, among them the
 * accessibility target, the unread icon, the chevron, the container and the SelectableCircle.
 * inflate builds the row, adds it to parent only when asked, and passes the root to bind. bind
 * checks the ids one by one in a fixed order, leaves the labelled block at the first null and
 * throws with that id's name. Only when all seven are present does it build the binding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velvitro.reader.utils.widgets.SelectableCircle;

import es.velvitro.pichincha.R;

/**
 * One notification row. container holds the selection circle shown in selection mode.
 */
public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accessibilityTarget;

  @NonNull
  public final AppCompatImageView chevronIndicator;

  /**
   * A FrameLayout child looked up by id, separate from the LinearLayout root.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView icNotRead;

  @NonNull
  public final AppCompatTextView notificationSubject;

  @NonNull
  public final AppCompatTextView notificationTitle;

  /**
   * Typed as SelectableCircle; if the view with this id is of another class, bind fails with
   * ClassCastException.
   */
  @NonNull
  public final SelectableCircle selectableNotification;

  private NotificationItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accessibilityTarget, @NonNull AppCompatImageView chevronIndicator,
      @NonNull FrameLayout container, @NonNull AppCompatImageView icNotRead,
      @NonNull AppCompatTextView notificationSubject, @NonNull AppCompatTextView notificationTitle,
      @NonNull SelectableCircle selectableNotification) {
    this.rootView = rootView;
    this.accessibilityTarget = accessibilityTarget;
    this.chevronIndicator = chevronIndicator;
    this.container = container;
    this.icNotRead = icNotRead;
    this.notificationSubject = notificationSubject;
    this.notificationTitle = notificationTitle;
    this.selectableNotification = selectableNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root, not parent, because attachToRoot is false. The addView below attaches
    // it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.accessibilityTarget;
      LinearLayout accessibilityTarget = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityTarget == null) {
        break missingId;
      }

      id = R.id.chevronIndicator;
      AppCompatImageView chevronIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chevronIndicator == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icNotRead;
      AppCompatImageView icNotRead = ViewBindings.findChildViewById(rootView, id);
      if (icNotRead == null) {
        break missingId;
      }

      id = R.id.notificationSubject;
      AppCompatTextView notificationSubject = ViewBindings.findChildViewById(rootView, id);
      if (notificationSubject == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      AppCompatTextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // This is the last check, so reaching the return below means all seven lookups succeeded.
      id = R.id.selectableNotification;
      SelectableCircle selectableNotification = ViewBindings.findChildViewById(rootView, id);
      if (selectableNotification == null) {
        break missingId;
      }

      return new NotificationItemBinding((LinearLayout) rootView, accessibilityTarget,
          chevronIndicator, container, icNotRead, notificationSubject, notificationTitle,
          selectableNotification);
    }
    // Reached only through a break; for example, a row lacking both icNotRead and
    // notificationTitle reports icNotRead, the earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
