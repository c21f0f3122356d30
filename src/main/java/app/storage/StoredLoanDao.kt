/*
 * Room access to Reminder rows: insert, list all, and find or delete by event id.
 */
package app.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import velvitro.reader_kotlin.data.database.model.Reminder

/**
 * Event reminders (table Reminder).
 */
@Dao
interface StoredLoanDao {
    /**
     * Returns the new row id; a conflicting key aborts the insert rather than replacing the row.
     */
    @Insert
    fun insert(reminder: Reminder): Long

    @Query("SELECT * FROM Reminder")
    fun getAll(): List<Reminder>

    @Query("SELECT * FROM Reminder WHERE eventId = :eventId LIMIT 1")
    fun getByEventId(eventId: String): Reminder?

    @Query("DELETE FROM Reminder WHERE eventId = :eventId")
    fun deleteByEventId(eventId: String)
}
