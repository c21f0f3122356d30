package interests

/**
 * A hold the patron has placed. status is "waiting" while in the queue, and position is the
 * expected wait, filled in separately.
 */
data class BookRecord(
    val id: String,
    val recordId: String,
    val available: Boolean,
    val startTime: String,
    val notifiedTime: String,
    val availableUntilTime: String,
    val status: String,
    val issueDate: String,
    val title: String,
    val author: String,
    val coverURL: String,
    val format: String,
    val physicalFormat: String,
    val parentRecordId: String,
    val specialFormat: String,
    val rssRhId: String,
    val position: Int = 0
)
