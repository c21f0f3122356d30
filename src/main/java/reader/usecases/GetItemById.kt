/*
 * Passes the item ID to the repository's returnLoan call and returns the resulting LoanRecord
 * flow.
 */
package reader.usecases

import app.loan.LoanRecord
import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow

class GetItemById (private val repository: VelvitroRepository) {
    operator fun invoke(itemId : Int): Flow<LoanRecord> {
        return repository.returnLoan(itemId)
    }
}
