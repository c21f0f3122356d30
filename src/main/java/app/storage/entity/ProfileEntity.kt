package app.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A hold as stored on the device (table Holds).
 */
@Entity(tableName = "Holds")
data class ProfileEntity(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "record_id") val recordId: String?,
    val available: Boolean,
    @ColumnInfo(name = "start_time") val startTime: Long,
    @ColumnInfo(name = "notified_time") val notifiedTime: Long,
    @ColumnInfo(name = "available_until_time") val availableUntilTime: Long,
    val status: String?,
    @ColumnInfo(name = "issue_date") val issueDate: String?,
    val title: String?,
    val author: String?,
    @ColumnInfo(name = "cover_url") val coverUrl: String?,
    val format: String?,
    @ColumnInfo(name = "special_format") val specialFormat: String?,
    @ColumnInfo(name = "parent_record_id") val parentRecordId: String?,
    val rssRhId: String?
)
