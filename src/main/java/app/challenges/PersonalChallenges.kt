package app.challenges

/**
 * The patron's own goals; each is null while not set.
 */
data class PersonalChallenges(
    val daily: DailyChallenge?,
    val monthly: LoanList?
)
