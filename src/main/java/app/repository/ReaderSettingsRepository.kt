/*
 * Serves reader settings as cold flows on the IO dispatcher. Reading loads the stored record for
 * an id, or inserts a default when none exists, then overlays theme and percentage values from
 * SessionPreferences. Writing hands the settings to ReaderStorage, then saves the theme ordinal
 * and percentage flag before emitting Unit.
 */
package app.repository

import app.download.ReaderStorage
import app.download.SessionPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import reader.settings.ReaderSettings
import reader.settings.Theme
import kotlinx.coroutines.Dispatchers

class ReaderSettingsRepository  constructor(
    private val localDataSource: ReaderStorage,
    private val localFileDataSource: SessionPreferences
) {

    /**
     * Stores the default before returning it, so later lookups for this id find a saved record.
     */
    private suspend fun createDefaultConfiguration(userId: String): ReaderSettings {

        val defaultConfiguration = ReaderSettings(recordId = userId)
        localDataSource.insertNotification(defaultConfiguration)

        return defaultConfiguration.copy(
            theme = Theme.entries[localFileDataSource.versionCode],
            isPercentage = localFileDataSource.isSyncEnabled,
        )
    }

    fun isSettingEnabled() = localFileDataSource.isDeviceRegistered

    fun getReaderSettingsByRecordId(recordId: String): Flow<ReaderSettings> {
        return flow {
            // Try to get existing settings, or create a default if none exist
            val settings = localDataSource.getNotification(recordId) ?: createDefaultConfiguration(recordId)

            // Theme comes from using versionCode as an index into Theme.entries, so a value
            // outside 0 until entries.size throws when the flow is collected.
            emit(settings.copy(
                theme = Theme.entries[localFileDataSource.versionCode],
                isPercentage = localFileDataSource.isSyncEnabled,
            ))
        }.flowOn(Dispatchers.IO)
    }

    fun setSettingEnabled(enabled: Boolean) {
        localFileDataSource.setSyncEnabled(enabled)
    }

    fun updateSetting(settings: ReaderSettings): Flow<Unit> {
        return flow {
            localDataSource.deleteNotification(settings)

            localFileDataSource.apply {
                // The theme is saved as its ordinal, so reordering Theme entries changes which
                // theme a saved number maps back to.
                setPageSize(settings.theme.ordinal)
                setOffline(settings.isPercentage)
            }

            emit(Unit)
        }.flowOn(Dispatchers.IO)
    }
}
