package recordinfo

import app.repository.RecordsRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case to update a field of a record.
 *
 * @property repository the [RecordsRepository] used to update the field.
 */
class UpdateRecordFieldUseCase(private val repository: RecordsRepository) {
    /**
     * Updates a field of a record.
     *
     * @param id id of the record.
     * @param format format of the record.
     * @param language language of the record.
     * @param origin origin of the record.
     * @return a flow used to retrieve information about the update process.
     */
    fun updateRecordField(
        id: String,
        format: String?,
        language: String?,
        origin: String?
    ): Flow<String> = repository.getPreviewUrl(id, format, language, origin)
}
