package interests

/**
 * An entry of the search history: the text searched, and the record or list it led to, if any.
 * The text is the entry's key.
 */
data class BookItem(
    val text: String,
    val recordId: String = "",
    val listId: String = ""
) {
    val key: String
        get() = text
    val id: String
        get() = text
}
