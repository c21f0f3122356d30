/*
 * Returns the reader settings repository's setting-enabled state as a plain Boolean.
 */
package settings

import app.repository.ReaderSettingsRepository

class IsSessionActive(private val repository: ReaderSettingsRepository) {
    operator fun invoke(): Boolean {
        return repository.isSettingEnabled()
    }
}
