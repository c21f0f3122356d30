/*
 * Review data for display, where every field has a default, so an empty instance is valid with
 * zero counts, false flags, empty initials and no user votes.
 */
package app.recordui

data class ReviewUI(
    val id: String? = null,
    val comment: String? = null,
    val resourceId: String? = null,
    val userId: String? = null,
    val userName: String? = null,
    val creationDate: Long = 0,
    val rating: Int = 0,
    val likes: Int = 0,
    val dislikes: Int = 0,
    val deletable: Boolean = false,
    val votable: Boolean = false,
    val pictureUrl: String? = null,
    val color: String? = null,
    val initials: String = "",
    val userVotes: List<String> = emptyList()
)
