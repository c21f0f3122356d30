/*
 * Hands the given ReaderSettings to the repository's update call and returns the resulting Unit
 * flow unchanged.
 */
package settings

import app.repository.ReaderSettingsRepository
import kotlinx.coroutines.flow.Flow
import reader.settings.ReaderSettings

class SaveReaderSettings(private val repository: ReaderSettingsRepository) {
    operator fun invoke(readerSettings: ReaderSettings): Flow<Unit> {
        return repository.updateSetting(readerSettings)
    }
}
