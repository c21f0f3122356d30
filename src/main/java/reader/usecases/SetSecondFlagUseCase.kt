/*
 * Passes the flag to setAnalyticsEnabled on the settings repository and returns its result.
 */
package reader.usecases

import app.repository.SettingsRepository

class SetSecondFlagUseCase(private val repository: SettingsRepository) {
    operator fun invoke(flag: Boolean) = repository.setAnalyticsEnabled(flag)
}
