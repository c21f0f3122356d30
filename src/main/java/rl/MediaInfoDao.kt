/*
 * Room data access for the MediaInfo table: bulk insert, fetch a resource's rows, and delete all
 * rows of one resource.
 */
package rl

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import velvitro.reader.data.respository.models.player.MediaInfoEntity

@Dao
interface MediaInfoDao {
    @Insert
    fun insertAll(mediaInfos: List<MediaInfoEntity>)

    /**
     * Rows with equal num_order, including nulls, which SQLite sorts first, fall back to id, so
     * the list order is stable.
     */
    @Query("SELECT * FROM MediaInfo WHERE resource_id = :resourceId ORDER BY num_order, id")
    fun getByResourceId(resourceId: String): List<MediaInfoEntity>

    @Query("DELETE FROM MediaInfo WHERE resource_id = :resourceId")
    fun deleteByResourceId(resourceId: String)
}
