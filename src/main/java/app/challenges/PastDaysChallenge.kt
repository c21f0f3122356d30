package app.challenges

/**
 * One day of the daily challenge: its date ("yyyy-MM-dd"), whether the goal was reached and the
 * minutes read that day.
 */
data class PastDaysChallenge(
    val date: String,
    val completed: Boolean,
    val minutes: Int = 0
)
