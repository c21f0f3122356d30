package app.challenges

/**
 * The patron's monthly goal: titles finished this month against the goal.
 */
data class LoanList(
    val name: String,
    val current: Int,
    val total: Int,
    val goal: Int,
    val titles: List<TitlesChallenge>
)
