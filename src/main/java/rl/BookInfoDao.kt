/*
 * Room access to BookInfo rows by record_id; each call blocks its calling thread, and insert
 * overwrites, unlike BookDao's insertIfAbsent.
 */
package rl

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import velvitro.reader.library.model.dao.BookInfo

@Dao
interface BookInfoDao {
    /**
     * A conflicting row is replaced whole, response_size included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: BookInfo)

    /**
     * Null when no row matches.
     */
    @Query("SELECT * FROM BookInfo WHERE record_id = :recordId")
    fun getById(recordId: String): BookInfo?

    @Query("UPDATE BookInfo SET response_size = :size WHERE record_id = :recordId")
    fun updateResponseSize(recordId: String, size: Long)

    @Query("DELETE FROM BookInfo WHERE record_id = :recordId")
    fun delete(recordId: String)
}
