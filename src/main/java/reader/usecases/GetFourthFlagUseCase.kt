/*
 * Forwards the flag to setSettingsAllowTemporaryDataStream on the settings repository and returns
 * its result.
 */
package reader.usecases

import app.repository.SettingsRepository

class GetFourthFlagUseCase(private val repository: SettingsRepository) {
    operator fun invoke(flag: Boolean) = repository.setSettingsAllowTemporaryDataStream(flag)
}
