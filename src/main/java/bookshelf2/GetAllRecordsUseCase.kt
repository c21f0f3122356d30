/*
 * Exposes the repository's local loans as a flow of lists, with no user filter applied.
 */
package bookshelf2

import app.loan.LoanRecord
import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow

class GetAllRecordsUseCase(private val repository: VelvitroRepository) {
    fun getAllRecords(): Flow<List<LoanRecord>> {
        return repository.getLocalLoans()
    }
}
