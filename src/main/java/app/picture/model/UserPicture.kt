package app.picture.model

/**
 * A patron's picture: an image URL, or the colour and content (initials) drawn in its place.
 */
data class UserPicture(
    val name: String = "",
    val color: String = "",
    val url: String = "",
    val content: String = ""
)
