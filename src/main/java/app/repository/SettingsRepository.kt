/*
 * Serves stored settings values from SessionPreferences, plus availability flags from
 * DownloadCache and ResourceDataSource, to callers. The class keeps no state of its own beyond the
 * three sources. Most getters and setters call straight through on the caller's thread. The three
 * Flow methods instead wrap their call in a cold flow moved to the background dispatcher. That
 * preference access therefore runs only when the flow is collected, and again on each collection.
 */
package app.repository

import app.download.DownloadCache
import app.download.ResourceDataSource
import app.download.SessionPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import velvitro.reader.domain.ClientLibrary
import logging.AppLogger
import config.Configuration2
import app.coroutines.CoroutineDispatchers

class SettingsRepository(
    private val localFileDataSource: SessionPreferences,
    private val systemDataSource: DownloadCache,
    private val resourceDataSource: ResourceDataSource,
) {

    /**
     * Reads clientLibrary at collection time, not when this method is called, so each collector
     * sees the value current then.
     */
    fun getClientLibrary(): Flow<ClientLibrary> = flow {
        emit(localFileDataSource.clientLibrary)
    }.flowOn(CoroutineDispatchers.background())

    fun getUserSettings(): Configuration2? {
        return localFileDataSource.account
    }

    fun getAccessToken(): String {
        return localFileDataSource.username
    }

    fun isSettingEnabled(): Boolean {
        return localFileDataSource.isFirstRun()
    }

    fun isDarkModeEnabled(): Boolean {
        return localFileDataSource.isSubscribed()
    }

    fun isRemoteReady(): Boolean {
        return resourceDataSource.isAvailable()
    }

    fun isSyncEnabled(): Boolean {
        return localFileDataSource.isOffline()
    }

    fun isSystemSettingEnabled(): Boolean {
        return systemDataSource.isEnabled()
    }

    fun setDarkMode(enabled: Boolean) {
        localFileDataSource.setNewsletterEnabled(enabled)
    }

    fun setAnalyticsEnabled(enabled: Boolean) {
        localFileDataSource.setShowHints(enabled)
    }

    fun setAccessToken(value: String) {
        localFileDataSource.setSessionId(value)
    }

    /**
     * Never emits; a collector only sees completion once the write has run, and nothing is written
     * if the flow is not collected.
     */
    fun setSettingsAllowTemporaryDataStream(allowed :Boolean): Flow<Unit> = flow<Unit> {
        localFileDataSource.setNotificationsEnabled(allowed)
    }.flowOn(CoroutineDispatchers.background())

    fun setLoggingEnabled(enabled: Boolean) {
        localFileDataSource.setLocked(enabled)
    }

    /**
     * Emits the passed value only after setDarkMode returns. Because catch sits after flowOn, an
     * exception from the write is logged and the flow then completes without emitting, so
     * collectors get no value rather than an error.
     */
    fun storeSettingsMode(darkMode: Boolean): Flow<Boolean> = flow {
        localFileDataSource.setDarkMode(darkMode)
        emit(darkMode)
    }.flowOn(CoroutineDispatchers.background())
        .catch { exception ->
            AppLogger.log(exception.localizedMessage)
        }


}
