/*
 * Room DAO over the Holds table, storing and listing ProfileEntity rows.
 */
package app.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.storage.entity.ProfileEntity

@Dao
interface RecordDao {
    /**
     * REPLACE overwrites a row whose key already exists instead of failing, so saving one entity
     * twice keeps one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(entity: ProfileEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(entities: List<ProfileEntity>)

    @Query("DELETE FROM Holds")
    fun clear()

    @Query("SELECT * FROM Holds")
    fun getAll(): List<ProfileEntity>
}
