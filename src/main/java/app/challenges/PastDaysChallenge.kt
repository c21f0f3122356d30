package app.challenges

/**
 * One day of the daily challenge; date is in epoch milliseconds.
 */
data class PastDaysChallenge(
    val date: Long,
    val completed: Boolean
)
