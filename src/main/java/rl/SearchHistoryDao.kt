/*
 * Room DAO for the SearchHistory table, read in full, written in batches and deleted by label or
 * all at once.
 */
package rl

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import velvitro.reader.data.respository.models.search.SearchHistoryEntity

@Dao
interface SearchHistoryDao {
    @Query("SELECT * FROM SearchHistory")
    fun getAll(): List<SearchHistoryEntity>

    /**
     * A row whose key clashes with an incoming entry is replaced, not kept.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entries: List<SearchHistoryEntity>)

    @Query("DELETE FROM SearchHistory WHERE label = :label")
    fun delete(label: String)

    @Query("DELETE FROM SearchHistory")
    fun deleteAll()
}
