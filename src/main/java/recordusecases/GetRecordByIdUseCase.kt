package recordusecases

import app.repository.RecordsRepository
import interests.Record2
import kotlinx.coroutines.flow.Flow

/**
 * A catalog record by its id: title, description, formats and the rest of its detail.
 */
class GetRecordByIdUseCase(private val repository: RecordsRepository) {
    fun getRecordById(recordId: String): Flow<Record2> = repository.getRecord(recordId)
}
