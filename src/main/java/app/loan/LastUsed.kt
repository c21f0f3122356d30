package app.loan

import app.reader.annotation.Locator2

// Data class for bookmarking a place in a media item
data class LastUsed(
    val recordId: String,
    val id: String,
    val dateLastUsed: Long,
    val position: String,
    val chapter: String,
    val progress: Double,
    val locator: Locator2?,
    )
{
    /**
     * These body properties start empty and are left out of equals, hashCode and copy.
     */
    var title: String = ""
    var author: String = ""
    var coverUrl: String = ""
    var narrator: String = ""
    var series: String = ""
    var language: String? = ""

}
