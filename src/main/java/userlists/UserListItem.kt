package userlists

/**
 * A record in a reading list; itemId is the entry's own id within the list.
 */
data class UserListItem(
    val itemId: Int,
    val listId: Int,
    val recordId: String,
    val title: String,
    val author: String,
    val cover: String,
    val format: String,
    val specialFormat: String,
    val iconId: String
)
