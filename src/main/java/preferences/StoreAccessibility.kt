package preferences

import app.repository.SettingsRepository

/**
 * Stores whether the accessible layout is on.
 */
class StoreAccessibility(private val repository: SettingsRepository) {
    operator fun invoke(enabled: Boolean) = repository.setDarkMode(enabled)
}
