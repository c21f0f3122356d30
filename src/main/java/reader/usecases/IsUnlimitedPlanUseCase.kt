/*
 * True only when user settings exist and their planType equals "Unlimited" exactly. Null settings
 * give false.
 */
package reader.usecases

import app.repository.SettingsRepository

class IsUnlimitedPlanUseCase(private val repository: SettingsRepository) {
    operator fun invoke(): Boolean =
        repository.getUserSettings()?.planType == "Unlimited"
}
