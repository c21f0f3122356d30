/*
 * Exposes one user's loan records as a flow from the repository.
 */
package bookshelf2

import app.loan.LoanRecord
import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow

class BookshelfRecordsUseCase(private val repository: VelvitroRepository) {

    fun getRecords(userId: String?): Flow<List<LoanRecord>> {
        // A null userId falls back to the repository's current user id before the lookup.
        return repository.getLoansRecords(userId ?: repository.getCurrentUserId())
    }
}
