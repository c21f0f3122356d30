package interests

/**
 * A message in the patron's inbox; dateCreated is in epoch milliseconds.
 */
data class Notification(
    val id: String,
    val subject: String,
    val content: String,
    val dateCreated: Long,
    var unread: Boolean
) {
    fun isUnread(): Boolean = unread
}
