/*
 * Gives Room access to stored loans keyed by loan_id. Inserting an existing key replaces the row.
 */
package il

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import velvitro.reader.quanerel.model.dao.QuanerelLoan

@Dao
interface QuanerelLoanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(loan: QuanerelLoan)

    /**
     * Returns null when no row has that loan_id.
     */
    @Query("SELECT * FROM QuanerelLoan WHERE loan_id = :loanId")
    fun getById(loanId: String): QuanerelLoan?

    @Query("DELETE FROM QuanerelLoan WHERE loan_id = :loanId")
    fun delete(loanId: String)
}
