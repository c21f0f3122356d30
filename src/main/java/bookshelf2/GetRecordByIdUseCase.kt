/*
 * Exposes one loan record, looked up by id, as a flow whose values may be null.
 */
package bookshelf2

import app.loan.LoanRecord
import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow

class GetRecordByIdUseCase(private val repository: VelvitroRepository) {
    fun getRecord(recordId: String): Flow<LoanRecord?> {
        return repository.getLoanRecords(recordId)
    }
}
