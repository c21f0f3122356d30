/*
 * Room data access for the Notification table: bulk upsert, lookup by id, newest-first listing and
 * a full clear.
 */
package app.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import velvitro.reader_kotlin.data.database.model.Notification

/**
 * The patron's notifications (table Notification).
 */
@Dao
interface StoredBookDao {
    /**
     * A notification whose id is already stored replaces that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(notifications: List<Notification>)

    @Query("SELECT * FROM Notification WHERE id = :id")
    fun getById(id: String): Notification?

    @Query("SELECT * FROM Notification ORDER BY dateCreated DESC")
    fun getAll(): List<Notification>

    @Query("DELETE FROM Notification")
    fun deleteAll()
}
