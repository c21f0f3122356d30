package gm

/**
 * The kinds of notification the app posts: plain messages, and reminders of an event the patron
 * asked to be reminded of. Each goes on its own channel.
 */
enum class NotificationType(val channelId: String) {
    NOTIFICATION_NORMAL("notifications"),
    NOTIFICATION_REMINDER("reminders")
}
