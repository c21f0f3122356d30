package bookshelfusecases

import app.repository.SettingsRepository

/**
 * Whether the patron lets downloads run over Wi-Fi only.
 */
class IsSettingsDownloadOnlyWifiUseCase(private val repository: SettingsRepository) {
    fun isActive(): Boolean = repository.isSettingEnabled()
}
