package app.author

/**
 * An author the patron follows.
 */
data class Author(
    val id: String,
    val name: String,
    val image: String,
    val followed: Boolean
)
