/*
 * Returns the settings repository's user settings as a Configuration2, or null when there are
 * none.
 */
package reader.usecases

import app.repository.SettingsRepository
import config.Configuration2

class GetLoanStatusUseCase(private val repository: SettingsRepository) {
    operator fun invoke(): Configuration2? = repository.getUserSettings()
}
