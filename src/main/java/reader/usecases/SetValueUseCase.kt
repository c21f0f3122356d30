/*
 * Hands the given string to setAccessToken on the settings repository and returns its result.
 */
package reader.usecases

import app.repository.SettingsRepository

class SetValueUseCase(private val repository: SettingsRepository) {
    operator fun invoke(value: String) = repository.setAccessToken(value)
}
