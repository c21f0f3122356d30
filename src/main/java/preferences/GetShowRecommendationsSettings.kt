package preferences

import app.repository.SettingsRepository

/**
 * Whether the settings screen offers the recommendations toggle.
 */
class GetShowRecommendationsSettings(private val repository: SettingsRepository) {
    operator fun invoke(): Boolean = repository.isRemoteReady()
}
