/*
 * Holds typed references to the four children of the notification_content layout: the date,
 * subject and text views and a delete button. inflate creates the layout without attaching it,
 * adds it to the parent only if asked, then calls bind. bind looks the children up in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. The constructor is
 * private, so a binding is only obtained through inflate or bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * Binds notification_content: one notification's subject, date and text, and its delete button.
 */
public final class NotificationContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView notificationContentDate;

  /**
   * A button, unlike the three text fields; a view with this id must be an AppCompatButton or a
   * subclass.
   */
  @NonNull
  public final AppCompatButton notificationContentDelete;

  @NonNull
  public final AppCompatTextView notificationContentSubject;

  @NonNull
  public final AppCompatTextView notificationContentText;

  private NotificationContentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView notificationContentDate,
      @NonNull AppCompatButton notificationContentDelete,
      @NonNull AppCompatTextView notificationContentSubject,
      @NonNull AppCompatTextView notificationContentText) {
    this.rootView = rootView;
    this.notificationContentDate = notificationContentDate;
    this.notificationContentDelete = notificationContentDelete;
    this.notificationContentSubject = notificationContentSubject;
    this.notificationContentText = notificationContentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root; parent is still passed so the
    // root can take layout parameters from it. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.notification_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationContentBinding bind(@NonNull View rootView) {
    // Carries the id being looked up, so a break leaves it pointing at the absent child.
    int id;
    missingId: {
      id = R.id.notification_content_date;
      AppCompatTextView notificationContentDate = ViewBindings.findChildViewById(rootView, id);
      if (notificationContentDate == null) {
        break missingId;
      }

      id = R.id.notification_content_delete;
      AppCompatButton notificationContentDelete = ViewBindings.findChildViewById(rootView, id);
      if (notificationContentDelete == null) {
        break missingId;
      }

      id = R.id.notification_content_subject;
      AppCompatTextView notificationContentSubject = ViewBindings.findChildViewById(rootView, id);
      if (notificationContentSubject == null) {
        break missingId;
      }

      id = R.id.notification_content_text;
      AppCompatTextView notificationContentText = ViewBindings.findChildViewById(rootView, id);
      if (notificationContentText == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root that is not a
      // LinearLayout throws ClassCastException only at this point.
      return new NotificationContentBinding((LinearLayout) rootView, notificationContentDate,
          notificationContentDelete, notificationContentSubject, notificationContentText);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
