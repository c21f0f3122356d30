package app.gamification

/**
 * One ranking (for example the library's of this month) and the patron's position in it.
 */
data class RankingEntry(
    val group: String,
    val position: Int,
    val items: List<RankingItem>
)
