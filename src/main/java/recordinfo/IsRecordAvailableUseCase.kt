package recordinfo

import app.repository.RecordsRepository

/**
 * Use case to check if a record is available or not.
 *
 * @property repository the [RecordsRepository] used to check the availability.
 */
class IsRecordAvailableUseCase(private val repository: RecordsRepository) {
    /**
     * Checks if the record is available or not.
     *
     * @return true if the record is available, false otherwise.
     */
    fun isRecordAvailable(): Boolean = repository.isResourceAvailable()
}
