/*
 * Holds the values shown for one record in a history list; every field is read-only except
 * isAvailable, which defaults to false and can be changed after the record is built.
 */
package ui.history

import app.catalog.AvailabilityRecord
import velvitro.reader.library.model.dao.enums.BookInfoFormat

data class UiRecordHistory(
    val recordId: String,
    val title: String,
    val cover: String,
    val bookInfoFormat: BookInfoFormat,
    val author: String,
    val progress: Int?,
    val issueDate: String,
    val rssRhId: String,
    val type: String,
    val availability: AvailabilityRecord?,
    val urlCertificate: String,
    val container: Boolean,
    val learningExperience: Boolean?,
    val isCompleted: Boolean?,
    val parentRecordId: String,
    var isAvailable: Boolean = false
)
