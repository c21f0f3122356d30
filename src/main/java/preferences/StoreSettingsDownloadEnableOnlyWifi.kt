package preferences

import app.repository.SettingsRepository

/**
 * Stores whether downloads run over Wi-Fi only.
 */
class StoreSettingsDownloadEnableOnlyWifi(private val repository: SettingsRepository) {
    operator fun invoke(onlyWifi: Boolean) = repository.setLoggingEnabled(onlyWifi)
}
