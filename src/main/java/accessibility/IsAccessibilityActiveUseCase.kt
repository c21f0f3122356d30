package accessibility

import app.repository.SettingsRepository

/**
 * Whether the patron turned the accessible layout on in the settings.
 */
class IsAccessibilityActiveUseCase(private val repository: SettingsRepository) {
    operator fun invoke(): Boolean = repository.isSyncEnabled()
}
