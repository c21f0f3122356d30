package app.challenges

/**
 * The patron's daily goal: minutes read today against the goal, and the past days.
 */
data class DailyChallenge(
    val title: String,
    val current: Int,
    val total: Int,
    val days: List<PastDaysChallenge>
)
