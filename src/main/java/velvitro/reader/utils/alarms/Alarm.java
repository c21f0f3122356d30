/*
 * A broadcast receiver that turns an alarm intent into a notification titled with the app's
 * branding name. The intent's extras supply the description text and a reminder flag. The flag
 * chooses between the NOTIFICATION_REMINDER and NOTIFICATION_NORMAL types, and both kinds are
 * shown with id 0.
 */
package velvitro.reader.utils.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import es.velvitro.pichincha.R;

import fm.NotificationHelper;

import gm.NotificationType;

public class Alarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String titleApp = context.getString(R.string.app_name_branding);
        String description = "";

        // A missing description leaves the text empty.
        if (intent.getExtras().getString("intent_notification_description") != null) {
            description = intent.getExtras().getString("intent_notification_description");
        }

        // With no reminder flag in the intent, the notification is a normal one.
        boolean isReminder = intent.getBooleanExtra("intent_notification_reminder", false);

        NotificationHelper notificationHelper = new NotificationHelper(context);

        if (!isReminder) {
            notificationHelper.showNotification(0, notificationHelper.createNotification(
                    NotificationType.NOTIFICATION_NORMAL, titleApp,
                    description));

        } else {
            notificationHelper.showNotification(0, notificationHelper.createNotification(
                    NotificationType.NOTIFICATION_REMINDER, titleApp,
                    description));

        }

    }
}
