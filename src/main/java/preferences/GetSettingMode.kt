package preferences

import app.repository.SettingsRepository

/**
 * Whether the high-contrast (dark) mode is on.
 */
class GetSettingMode(private val repository: SettingsRepository) {
    operator fun invoke(): Boolean = repository.isDarkModeEnabled()
}
