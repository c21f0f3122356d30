package statsmodel

/**
 * The patron's statistics for one kind of resource: the titles used, the total time spent (in
 * milliseconds) and the last title used (its record id), the time spent on it (in milliseconds)
 * and how far it went (in percent).
 */
data class PatronStatus(
    val format: BookFormat,
    val usedTitles: Int,
    val totalTime: Long,
    val title: String,
    val lastUseTime: Long,
    val percentage: Int,
    val recordId: String = ""
)
