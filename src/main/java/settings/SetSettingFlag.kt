/*
 * Writes the Boolean into the repository's setting-enabled state synchronously.
 */
package settings

import app.repository.ReaderSettingsRepository

class SetSettingFlag(private val repository: ReaderSettingsRepository) {
    operator fun invoke(flag: Boolean) {
        repository.setSettingEnabled(flag)
    }
}
