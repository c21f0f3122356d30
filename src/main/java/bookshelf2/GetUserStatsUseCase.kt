/*
 * Returns the repository's renewLoan flow for the given user id and position as it is, with no
 * transformation of the LoanRecord values.
 */
package bookshelf2

import app.loan.LoanRecord
import app.repository.AudiobookRepository
import kotlinx.coroutines.flow.Flow

class GetUserStatsUseCase(private val repository: AudiobookRepository) {
    fun getUserStats(userId: String, currentPosition: Int): Flow<LoanRecord> {
        return repository.renewLoan(userId, currentPosition)
    }
}
