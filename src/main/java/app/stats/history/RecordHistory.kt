/*
 * Describes one catalog record in a user's history, with title, author, cover, format, start and
 * end times, availability and container or learning details.
 */
package app.stats.history

import app.catalog.AvailabilityRecord
import app.catalog.ContainerData

/**
 * Every property has a default, so a record can be built from only the known fields; unset times
 * read as 0.
 */
data class RecordHistory(
    val recordId: String? = null,
    val title: String? = null,
    val author: String? = null,
    val cover: String? = null,
    val format: String? = null,
    val iconId: String? = null,
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val type: String? = null,
    val issueDate: String? = "",
    val rssRhId: String? = "",
    val availability: AvailabilityRecord? = null,

    val urlCertificate: String = "",

    val container: Boolean = false,
    val containerData: ContainerData? = null,
    val learningExperience: Boolean? = null,
    val isCompleted: Boolean? = null,
    val parentRecordId: String? = "",
)
