package app.challenges

/**
 * One page of the challenges that have ended.
 */
data class Bookshelf(
    val page: Int,
    val totalPages: Int,
    val challenges: List<AdminChallenges>
)
