/*
 * Gives Room access to stored bookmarks. Delete matches on the id, and a replacing insert
 * overwrites a clashing row.
 */
package hm

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import velvitro.reader.nubePlayer.model.dao.Bookmark

@Dao
interface BookmarkDao {
    @Query("SELECT * FROM Bookmark")
    fun getAll(): List<Bookmark>

    /**
     * Rows marked pendingDel are left out. The rest come in chapter order, then by cueTime within
     * a chapter.
     */
    @Query("SELECT * FROM Bookmark WHERE mediaId = :mediaId AND pendingDel = 0 ORDER BY chapter, cueTime")
    fun getByMediaId(mediaId: String): List<Bookmark>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bookmark: Bookmark)

    @Delete
    fun delete(bookmark: Bookmark)
}
