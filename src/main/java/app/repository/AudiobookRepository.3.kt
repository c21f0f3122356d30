package app.repository

import app.catalog.Footer
import app.device.Device
import app.download.DownloadCache
import app.download.ReaderStorage
import app.download.ResourceDataSource
import app.download.SessionPreferences
import app.loan.LastUsed
import interests.LearningExperience
import interests.RootStatus
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.AppLogger
import velvitro.reader.domain.login.UserInfo
import okhttp3.OkHttpClient
import okhttp3.Request

class AudiobookRepository(
    private val localSource: ReaderStorage,
    private val localStore: SessionPreferences,
    private val bookDataSource: DownloadCache,
    private val cacheStore: ResourceDataSource,
    private val annotationsRepository: AnnotationsRepository,
    private val bookCache: LastReadingRepository,
) {
    val databaseHandle: Footer get() = localStore.settings
    fun isUrlReachable(url: String): Boolean {
        val request = Request.Builder().url(url).get().build()
        try {
            OkHttpClient().newCall(request).execute().use {
                // Any completed response, including error statuses, returns its isSuccessful value
                // rather than throwing.
                return it.isSuccessful
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }

    fun postLastListening(
        currentMediaId: String,
        lastUsed: LastUsed,
        recordId: String,
    ): Flow<LastUsed> {
        AppLogger.v("recordId: $recordId")
        return loanRecords(recordId)
            .flatMapLatest {
                // A missing loan record counts as no addition, so 0 is sent.
                val addition = if (it != null && it.hasAddition()) 1 else 0
                AppLogger.v("addition: $addition")
                flow {
                    emit(remoteApi.postLastListening(localStore.getUserId(), currentMediaId, lastUsed, addition))
                }
            }
            .catch {
                // If loading the loan record or posting fails, the position is saved locally and
                // still emitted, so the collector gets a value instead of an error.
                bookCache.saveLastUsed(currentMediaId, lastUsed)
                emit(lastUsed)
            }
            .flowOn(Dispatchers.IO)
    }

    fun getDeviceActive(userId: String): Flow<List<Device>> {
        return flow {
            emit(remoteApi.getActivatedDevices(userId))
        }
            .flowOn(Dispatchers.IO)
            .catch { emit(emptyList()) }
    }

    fun activateDevice(
        userid: String,
        nameBranding: String,
        deviceUserAgent: String,
        timeZone: String,
        resourceId: String,
        sinceTime: Long,
        untilTime: Long,
    ): Flow<Boolean> = flow {
        remoteApi.postExternalLink(
            userid,
            nameBranding,
            deviceUserAgent,
            timeZone,
            resourceId,
            sinceTime,
            untilTime,
        )
        emit(true)
    }
        .flowOn(Dispatchers.IO)
        .catch { emit(false) }

    fun notifyValidateCode(promoCode: String): Flow<Boolean> {
        return flow {
            remoteApi.notifyValidateCode(promoCode)
            emit(true)
        }
            .flowOn(Dispatchers.IO)
    }

    suspend fun getDeviceRootingStatus(): Flow<RootStatus> {
        return flow {
            // Both checks always run, even when the su check already finds root.
            val commandStatus = bookDataSource.checkSuCommand()
            val appStatus = bookDataSource.checkSuperUserApps()
            // The su command check takes precedence over the super user app check
            val status = when {
                commandStatus != RootStatus.NOT_ROOTED -> RootStatus.CAN_EXECUTE_COMMAND_SU
                appStatus != RootStatus.NOT_ROOTED -> RootStatus.SUPER_USER_APP_ROOTED
                else -> RootStatus.NOT_ROOTED
            }
            emit(status)
        }
            .flowOn(Dispatchers.IO)
    }

    suspend fun getDownloadLearningExperienceAssociated(resourceId: String): Flow<List<LearningExperience>> {
        return flow {
            emit(remoteApi.getLearningExperiencesAssociated(localStore.getUserId(), resourceId))
        }
            .flowOn(Dispatchers.IO)
            .catch { emit(emptyList()) }
    }

    fun putDeactivateDevice(device: Device): Flow<Device> {
        return flow {
            emit(remoteApi.deactivateDevice(localStore.getUserId(), device.copy(active = false)))
        }
            .flowOn(Dispatchers.IO)
            .catch { it.printStackTrace() }
    }

    fun putDeleteAccount(userId: String, device: Device): Flow<Boolean> {
        return flow {
            val info: UserInfo = remoteApi.deleteAccount(userId)
            // A null or empty id in the response means the deletion did not go through, and the
            // device and session are left as they are.
            if (!info.id.isNullOrEmpty()) {
                remoteApi.deactivateDevice(localStore.getUserId(), device.copy(active = false))
                // The session is cleared only after device deactivation returns; if that call
                // throws, catch emits false and the session stays.
                localStore.clearSession()
                emit(true)
            } else {
                emit(false)
            }
        }
            .flowOn(Dispatchers.IO)
            .catch { emit(false) }
    }
}
