/*
 * Looks up reader settings for a record ID through the reader settings repository, returning its
 * flow unchanged.
 */
package settings

import app.repository.ReaderSettingsRepository
import kotlinx.coroutines.flow.Flow
import reader.settings.ReaderSettings

class GetRecordById(private val repository: ReaderSettingsRepository) {
    operator fun invoke(recordId: String): Flow<ReaderSettings> {
        return repository.getReaderSettingsByRecordId(recordId)
    }
}
