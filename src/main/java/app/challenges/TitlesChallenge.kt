package app.challenges

/**
 * A title that counts towards a challenge.
 */
data class TitlesChallenge(
    val id: String,
    val title: String,
    val cover: String,
    val authors: String,
    val subtitle: String,
    val category: String
)
