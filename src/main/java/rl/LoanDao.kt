/*
 * Room interface for the Loan table. LoanDaoImpl runs each query blocking. LibraryDaoHelper reads
 * through getByCacheKey, which matches full_record_id.
 */
package rl

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import velvitro.reader.library.model.dao.Loan

@Dao
interface LoanDao {
    /**
     * Uses INSERT OR REPLACE, so a row that clashes on a unique key is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(loan: Loan)

    @Query("SELECT * FROM Loan")
    fun getAll(): List<Loan>

    /**
     * One id can match either id or learningExperienceId. LIMIT 1 returns whichever row SQLite
     * yields first, or null if none match.
     */
    @Query("SELECT * FROM Loan WHERE id = :id OR learningExperienceId = :id LIMIT 1")
    fun getById(id: String): Loan?

    @Query("SELECT * FROM Loan WHERE record_id = :recordId LIMIT 1")
    fun getByRecordId(recordId: String): Loan?

    @Query("SELECT * FROM Loan WHERE full_record_id = :cacheKey LIMIT 1")
    fun getByCacheKey(cacheKey: String): Loan?

    @Query("SELECT * FROM Loan WHERE record_id = :recordId AND issue_date = :issueDate AND rssRhId = :rssRhId LIMIT 1")
    fun getByRecord(recordId: String, issueDate: String, rssRhId: String): Loan?

    @Query("DELETE FROM Loan WHERE id = :id OR learningExperienceId = :id")
    fun deleteById(id: String)
}
