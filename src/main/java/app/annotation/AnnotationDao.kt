/*
 * Room DAO for annotation rows. getDeleted returns rows flagged deleted, and getUnsynced returns
 * rows with is_sync 0 that are not flagged, while delete and deleteByBookId remove rows outright.
 */
package app.annotation

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import velvitro.reader.reader.annotations.model.dao.Annotation

@Dao
interface AnnotationDao {
    /**
     * Inserting a row whose key already exists overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(annotation: Annotation)

    @Update
    fun update(annotation: Annotation)

    @Query("SELECT * FROM Annotation WHERE is_sync = 0 AND deleted = 0")
    fun getUnsynced(): List<Annotation>

    @Query("SELECT * FROM Annotation WHERE deleted = 1")
    fun getDeleted(): List<Annotation>

    /**
     * Returns null when no row matches both ids.
     */
    @Query("SELECT * FROM Annotation WHERE book_id = :bookId AND annotationId = :annotationId")
    fun getById(bookId: String, annotationId: String): Annotation?

    @Query("SELECT * FROM Annotation WHERE book_id = :bookId ORDER BY date")
    fun getByBookId(bookId: String): List<Annotation>

    /**
     * Removes the row itself rather than setting its deleted flag, so getDeleted no longer returns
     * it.
     */
    @Query("DELETE FROM Annotation WHERE annotationId = :annotationId")
    fun delete(annotationId: String)

    @Query("DELETE FROM Annotation WHERE book_id = :bookId")
    fun deleteByBookId(bookId: String)
}
