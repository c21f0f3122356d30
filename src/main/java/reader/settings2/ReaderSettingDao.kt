/*
 * Room saves, reads and deletes reader settings by record_id; a read gives null when nothing is
 * stored for it.
 */
package reader.settings2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ReaderSettingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(setting: ReaderSettingEntity)

    @Query("SELECT * FROM ReaderSetting WHERE record_id = :recordId")
    fun getById(recordId: String): ReaderSettingEntity?

    @Query("DELETE FROM ReaderSetting WHERE record_id = :recordId")
    fun delete(recordId: String)
}
