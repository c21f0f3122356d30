/*
 * One feed entry with its text fields, a Long length, a resource type and its availability record.
 */
package app.catalog

data class RssItem(
        val uuid: String,
        val title: String,
        val description: String,
        val date: String,
        val length: Long,
        val cover: String,
        val resourceType: String,
        val rhId: String,
        val availability: AvailabilityRecord
        )
