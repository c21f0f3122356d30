/*
 * Room interface for the LastUsed table. LastReadingDaoImpl runs each call blocking and wraps
 * insert and delete in a transaction.
 */
package rl

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import velvitro.reader.library.model.dao.LastUsed

@Dao
interface LastReadingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(lastUsed: LastUsed)

    @Query("SELECT * FROM LastUsed WHERE record_id = :recordId")
    fun getById(recordId: String): LastUsed?

    @Query("SELECT * FROM LastUsed WHERE pendingSync = 1")
    fun getPendingSync(): List<LastUsed>

    /**
     * The single id is checked against both record_id and mediaId, so one call can remove several
     * rows.
     */
    @Query("DELETE FROM LastUsed WHERE record_id = :id OR mediaId = :id")
    fun delete(id: String)
}
