/*
 * Room row of a stored notification, keyed by its id, with a read flag.
 */
package velvitro.reader_kotlin.data.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Notification")
data class Notification(
    @PrimaryKey val id: String,
    val subject: String?,
    val content: String?,
    val dateCreated: Long,
    val unread: Boolean
)
