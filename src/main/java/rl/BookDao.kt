/*
 * Room access to Book rows by record_id; each call blocks its calling thread.
 */
package rl

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import velvitro.reader.library.model.dao.Book

@Dao
interface BookDao {
    /**
     * On a conflict the stored row is kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertIfAbsent(book: Book)

    /**
     * Null when no row matches.
     */
    @Query("SELECT * FROM Book WHERE record_id = :recordId")
    fun getById(recordId: String): Book?

    @Query("DELETE FROM Book WHERE record_id = :recordId")
    fun delete(recordId: String)
}
