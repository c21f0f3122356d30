/*
 * Describes one media file of a record, with its identifiers, storage path, size, duration, format
 * and cloud, physical and audiobook flags.
 */
package app.loan

data class RecordMediaInfo(
    val id: Int,
    val nubePlayerId: String,
    val recordId: String,
    val ItNumber: String,
    val title: String,
    val ocsId: Int,
    val ocsResourceId: String,
    val path: String,
    val size: Long,
    val inCloud: Boolean,
    val duration: Long,
    val externalType: String,
    val physical: Boolean,
    val fileFormat: String,
    val audiobookCb: Boolean
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var annotation: String = ""
}
