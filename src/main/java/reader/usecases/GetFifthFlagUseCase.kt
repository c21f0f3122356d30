/*
 * Passes the given flag to storeSettingsMode on the settings repository and returns its result.
 */
package reader.usecases

import app.repository.SettingsRepository

class GetFifthFlagUseCase(private val repository: SettingsRepository) {
    operator fun invoke(flag: Boolean) = repository.storeSettingsMode(flag)
}
