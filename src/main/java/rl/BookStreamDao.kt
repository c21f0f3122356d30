/*
 * Room access to BookStream rows by resource_id; each call blocks its calling thread.
 */
package rl

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import velvitro.reader.library.model.dao.BookStream

@Dao
interface BookStreamDao {
    /**
     * An id of 0 gets a database-assigned id; a conflict throws and rolls back the whole list.
     */
    @Insert
    fun insertAll(streams: List<BookStream>)

    @Query("SELECT * FROM BookStream WHERE resource_id = :resourceId ORDER BY id")
    fun getByResourceId(resourceId: String): List<BookStream>

    @Query("DELETE FROM BookStream WHERE resource_id = :resourceId")
    fun deleteByResourceId(resourceId: String)
}
