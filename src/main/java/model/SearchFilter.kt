package model

/**
 * A reading or playing session kept on the device until the server has taken it. id is the
 * local row id (0 for a new event), eventKey names the session, date is when it opened and
 * dateClose when it closed.
 */
data class SearchFilter(
    val id: Long = 0,
    val eventKey: String,
    val date: Long,
    val dateClose: Long,
    val checkoutId: String,
    val recordId: String,
    val pages: Float,
    val readingPercentage: Float,
    val isFinished: Boolean,
    val chapter: String,
    val isAudio: Boolean,
    val isVideo: Boolean,
    val makeSearch: Boolean = false
) {
    val localId: Long
        get() = id
}
