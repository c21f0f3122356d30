/*
 * Describes a record in one format with its streams; language, coverOriginal and responseSize
 * default to empty or zero.
 */
package app.loan

data class RecordBookInfo(
    var recordId: String,
    val format: String ,
    val size: Int,
    var streams: List<Stream>,
    var language: String? = "",
    var coverOriginal: String? = "",
    var responseSize: Long = 0L
)
