/*
 * Room DAO that stores, reads and removes MediaSetting rows by resource_id; every write goes
 * through insert, which replaces a conflicting row.
 */
package rl

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import velvitro.reader.data.respository.models.player.MediaSettingEntity

/**
 * Playback settings of media records (table MediaSetting).
 */
@Dao
interface SyncStateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(setting: MediaSettingEntity)

    /**
     * Returns null when no row has this resourceId.
     */
    @Query("SELECT * FROM MediaSetting WHERE resource_id = :resourceId")
    fun getById(resourceId: String): MediaSettingEntity?

    @Query("DELETE FROM MediaSetting WHERE resource_id = :resourceId")
    fun delete(resourceId: String)
}
