/*
 * Holds one bookmark or highlight record for a book; only deleted and isSync are var, so those two
 * flags can change in place.
 */
package app.reader.annotation

data class Annotation(
    val annotationId: String,
    val idRef: String?,
    val bookId: String,
    val isBookmark: Boolean,
    val notes: String?,
    val isAudioBook: Boolean?,
    val selectedText: String?,
    val contentCfi: String?,
    val color: HighlightColor?,
    var deleted: Boolean,
    val date: Long,
    val progress: Double,
    var isSync: Boolean,
    val locator: Locator2?,
    val context: String?
)
