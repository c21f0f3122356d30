package app.challenges

/**
 * The library's active challenges: those open to every patron and those assigned to this one.
 */
data class AdminChallenges2(
    val global: List<AdminChallenges>,
    val assigned: List<AdminChallenges>
) {
    /** The first challenge open to every patron, shown as a banner of the catalog. */
    fun getChallenge1(): AdminChallenges? = global.firstOrNull()

    /** The first challenge assigned to this patron, shown as a banner of the catalog. */
    fun getChallenge2(): AdminChallenges? = assigned.firstOrNull()
}
