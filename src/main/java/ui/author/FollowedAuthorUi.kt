/*
 * Pairs a followed author's name with a color held as a string.
 */
package ui.author

data class FollowedAuthorUi(
    val name: String,
    val color: String
)
