/*
 * Wraps item_event, a LinearLayout row with day, time, title and reminder texts plus a reminder
 * ImageButton. inflate builds the row against the given parent and passes it to bind. bind looks
 * up five required ids in the order event_day, event_reminder, event_reminder_button, event_time,
 * event_title. The first one missing stops binding with a NullPointerException naming its
 * resource, so bind never returns a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.pichincha.R;

/**
 * Binds item_event: an event of the calendar, under its day when it is the day's first.
 */
public final class ItemEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires this view in every row; whether it is shown is up to the caller, since nothing
   * here touches visibility.
   */
  @NonNull
  public final AppCompatTextView eventDay;

  @NonNull
  public final AppCompatTextView eventReminder;

  /**
   * An ImageButton, separate from the eventReminder text; any click listener is attached by the
   * caller.
   */
  @NonNull
  public final ImageButton eventReminderButton;

  @NonNull
  public final AppCompatTextView eventTime;

  @NonNull
  public final AppCompatTextView eventTitle;

  private ItemEventBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView eventDay, @NonNull AppCompatTextView eventReminder, @NonNull ImageButton eventReminderButton, @NonNull AppCompatTextView eventTime, @NonNull AppCompatTextView eventTitle) {
    this.rootView = rootView;
    this.eventDay = eventDay;
    this.eventReminder = eventReminder;
    this.eventReminderButton = eventReminderButton;
    this.eventTime = eventTime;
    this.eventTitle = eventTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventBinding bind(@NonNull View rootView) {
    int id;
    // The day view is checked first, so a row missing both event_day and event_title reports
    // event_day.
    missingId: {
      id = R.id.event_day;
      AppCompatTextView eventDay = ViewBindings.findChildViewById(rootView, id);
      if (eventDay == null) {
        break missingId;
      }

      id = R.id.event_reminder;
      AppCompatTextView eventReminder = ViewBindings.findChildViewById(rootView, id);
      if (eventReminder == null) {
        break missingId;
      }

      id = R.id.event_reminder_button;
      ImageButton eventReminderButton = ViewBindings.findChildViewById(rootView, id);
      if (eventReminderButton == null) {
        break missingId;
      }

      id = R.id.event_time;
      AppCompatTextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.event_title;
      AppCompatTextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      return new ItemEventBinding((LinearLayout) rootView, eventDay, eventReminder, eventReminderButton, eventTime, eventTitle);
    }
    // getResourceName turns the int id back into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
