/*
 * Room stores reading statistics events, finds them by st_id and removes old ones by their open
 * time.
 */
package qn

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import velvitro.reader.statistics.model.dao.StatisticsEventReader

@Dao
interface ReadingStatsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(event: StatisticsEventReader): Long

    @Query("SELECT * FROM StatisticsEventReader")
    fun getAll(): List<StatisticsEventReader>

    /**
     * When several rows share the key, the row with the highest _id wins, and null comes back when
     * none match.
     */
    @Query("SELECT * FROM StatisticsEventReader WHERE st_id = :key ORDER BY _id DESC LIMIT 1")
    fun getByKey(key: String): StatisticsEventReader?

    @Query("DELETE FROM StatisticsEventReader WHERE date_open < :time")
    fun deleteBefore(time: Long)
}
