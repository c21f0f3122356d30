/*
 * Holds one book's metadata as read-only properties, with fileSize kept as text.
 */
package app.loan

data class RecordBook(
    val id: String,
    val coverImageUrl: String,
    val fileSize: String,
    val language: String,
    val isbn: String,
    val formats: List<String>
)
