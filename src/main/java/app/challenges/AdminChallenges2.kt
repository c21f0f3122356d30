package app.challenges

/**
 * The library's active challenges: those open to every patron and those assigned to this one.
 */
data class AdminChallenges2(
    val global: List<AdminChallenges>,
    val assigned: List<AdminChallenges>
)
