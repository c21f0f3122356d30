package velvitro.reader_kotlin.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An event reminder; reminderId is given by the database on insert.
 */
@Entity(tableName = "Reminder")
data class Reminder(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "reminder_id") val reminderId: Int,
    val title: String?,
    @ColumnInfo(name = "is_active") val isActive: Boolean,
    val time: Long,
    val repeat: String?,
    val eventId: String
)
