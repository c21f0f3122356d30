/*
 * Bookmark at a chapter and cue time, flagged for pending add or delete.
 */
package app.loan

data class Bookmark constructor(
    val id: String,
    val mediaId: String,
    val userId: String,
    val title: String,
    val chapter: Int,
    val cueTime: Long,
    val image: String,
    val pendingAdd: Boolean,
    val pendingDel: Boolean
)
