package recordinfo

import app.loan.RecordBook
import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case for retrieving a record from its id.
 *
 * @property repository the [VelvitroRepository] used to retrieve the record.
 */
class GetRecordByIdUseCase(private val repository: VelvitroRepository) {
    /**
     * Retrieves a record from its [id].
     */
    fun getRecordById(id: String): Flow<RecordBook?> = repository.getRecordById(id)
}
