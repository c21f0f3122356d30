/*
 * Reading statistics for a record; every value is nullable, with no defaults.
 */
package app.stats.history

data class StatsHistory(
    val firstAccess: Long?,
    val lastAccess: Long?,
    val learningTime: Int?,
    val pagesRead: Int?,
    val pagesPerHour: Double?
)
