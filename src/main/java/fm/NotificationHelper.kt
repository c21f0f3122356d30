/*
 * createNotification makes sure the channel for the notification's type exists, then builds a
 * notification on that channel. showNotification posts a notification it is given under a
 * caller-chosen id. createNotification alone shows nothing; its result has to go through
 * showNotification.
 */
package fm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import es.velvitro.pichincha.R
import gm.NotificationType

/**
 * Builds and posts the app's system notifications; a tap opens the app.
 */
class NotificationHelper(private val context: Context) {

    fun createNotification(type: NotificationType, title: String, description: String): Notification {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. An existing channel is left as it is, since its
        // importance cannot change after creation. Reminders get high importance and every other
        // type gets default, all under one channel name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(type.channelId) == null) {
            manager.createNotificationChannel(
                NotificationChannel(type.channelId, context.getString(R.string.NOTIFICATION_SECTION_NAME),
                    if (type == NotificationType.NOTIFICATION_REMINDER) NotificationManager.IMPORTANCE_HIGH
                    else NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // Null when the package has no launcher activity; then no content intent is set.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        return NotificationCompat.Builder(context, type.channelId)
            .setSmallIcon(R.drawable.i_notifications_24)
            .setContentTitle(title)
            .setContentText(description)
            .setStyle(NotificationCompat.BigTextStyle().bigText(description))
            .setAutoCancel(true)
            .setContentIntent(launch?.let {
                // Request code 0 makes these notifications share one PendingIntent, which
                // FLAG_UPDATE_CURRENT refreshes. FLAG_IMMUTABLE gives the mutability flag that API
                // 31 requires.
                PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            })
            .build()
    }

    /**
     * Posts the notification; without the permission to post, nothing shows.
     */
    fun showNotification(id: Int, notification: Notification) {
        val manager = NotificationManagerCompat.from(context)
        if (manager.areNotificationsEnabled()) {
            try {
                // Posting again with the same id replaces the notification already shown.
                manager.notify(id, notification)
            } catch (e: SecurityException) {
                // The POST_NOTIFICATIONS permission was refused.
            }
        }
    }
}
