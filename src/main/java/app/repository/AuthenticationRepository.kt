/*
 * Wraps session preferences, the API service, the download cache, reader storage and resource
 * settings in login, logout, device and session operations. Most public methods return cold Flows
 * built with flow, so their remote calls and writes run only when collected, and each emits
 * exactly one value. Login paths call the remote service first and only then persist the returned
 * UserInfo, refresh token and client library, so a thrown remote error leaves stored state
 * unchanged. saveSession snapshots selected preferences, wipes everything through clearSession,
 * then writes the snapshot back.
 */
package app.repository

import app.device.Device
import app.device.RegistrationDevice
import app.download.ApiService
import app.download.DownloadCache
import app.download.ReaderStorage
import app.download.ResourceDataSource
import app.download.SessionPreferences
import app.util.HeaderParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.UserInfo

class AuthenticationRepository(
    private val localFileDataSource: SessionPreferences,
    private val remoteDataSource: ApiService,
    private val systemDataSource: DownloadCache,
    private val localDataSource: ReaderStorage,
    private val resourceDataSource: ResourceDataSource
) {
    /**
     * Private and called only from saveSession. It resets font scale, clears reader storage,
     * clears and refreshes the download cache, and clears session preferences last.
     */
    private fun clearSession() {
        localFileDataSource.resetFontScale()
        localDataSource.clearAll()
        systemDataSource.clearAll()
        systemDataSource.refresh()
        localFileDataSource.clearAll()
    }

    fun hasCustomLoginField(): Flow<Boolean> = flow {
        emit(resourceDataSource.hasCustomLoginField())
    }

    fun externalLogin(clientLibrary: ClientLibrary, ssoType: String, ssoUrl: String): Flow<UserInfo> = flow {
        // For "EZPROXY" the username comes from the X-Username header parsed out of ssoUrl, and
        // the password comes from the stored account, which is null if there is none. Any other
        // ssoType, for example "SAML", sends both as null.
        val (username, ssoPassword) =
            when (ssoType) {
                "EZPROXY" -> {
                    HeaderParser.parse(ssoUrl)["X-Username"] to localFileDataSource.account?.password
                }

                else -> {
                    null to null
                }
            }
        // ssoUrl is parsed a second time so the service also receives the full header map.
        val userInfo = remoteDataSource.login(
            clientLibrary.url,
            ssoType,
            HeaderParser.parse(ssoUrl),
            resourceDataSource.externalLoginParam(),
            username,
            ssoPassword
        )
        // These writes run only after login returns a result.
        localFileDataSource.setUserInfoCache(userInfo)
        localFileDataSource.setRefreshToken(userInfo.mRefreshToken)
        localFileDataSource.setClientLibrary(clientLibrary)
        localFileDataSource.setSsoUrl(ssoUrl)
        emit(userInfo)
    }

    fun login(id: String, password: String, lang: String?, clientLibrary: ClientLibrary, launches: Int?): Flow<UserInfo> =
        flow {
            // Ids with the "waldo_" prefix use the device based registration when it is enabled
            val userInfo =
                if (resourceDataSource.isWaldoLoginEnabled() && id.startsWith("waldo_")) {
                    remoteDataSource.registerUser(
                        id,
                        systemDataSource.basePath,
                        localFileDataSource.getSetting(id, systemDataSource.basePath),
                        localFileDataSource.appVersion,
                        clientLibrary.url
                    )
                } else {
                    remoteDataSource.updateUserInfo(id, password, lang, clientLibrary.url, launches)
                }

            localFileDataSource.setUserInfoCache(userInfo)
            localFileDataSource.setRefreshToken(userInfo.mRefreshToken)
            localFileDataSource.setClientLibrary(clientLibrary)
            // launches may be null and is stored as given.
            localFileDataSource.setLaunchCount(launches)
            emit(userInfo)
        }

    fun getTeaserUrl(): Flow<String?> = flow {
        // Emits null when autoplay is off or the teaser URL is blank. For example, autoplay on
        // with a teaser of " " gives null.
        var finalUrl = localFileDataSource.isAutoPlay.takeIf { it }?.run {
            resourceDataSource.getTeaserUrl().takeIf { it.isNotBlank() }
        }
        emit(finalUrl)
    }

    fun logout(): Flow<Unit> = flow {
        // Registered devices call markRecordRead, with empty strings substituted for a null birth
        // date or library id. Other devices call logout. No local data is cleared here.
        if (isDeviceRegistered()) {
            remoteDataSource.markRecordRead(
                localFileDataSource.getBirthDate() ?: "",
                localFileDataSource.libraryId ?: ""
            )
        } else {
            remoteDataSource.logout()
        }
        emit(Unit)
    }

    fun isDeviceRegistered(): Boolean = resourceDataSource.isDeviceRegistered()

    fun activateDevice(device: Device): Flow<Device> = flow {
        val user = localFileDataSource.getUserId()
        val deviceInfo = remoteDataSource.updateUserProfile(user, device)
        // If the returned device has a null id, this throws and the flow fails before setMode and
        // emit.
        localFileDataSource.setMode(deviceInfo.id!!)
        emit(deviceInfo)
    }

    fun registerDevice(registrationDevice: RegistrationDevice): Flow<Unit> =
        flow {
            // Mutates the caller's object, overwriting registrationId with the stored avatarUrl
            // before sending it.
            registrationDevice.registrationId = localFileDataSource.avatarUrl
            remoteDataSource.registerRemoteDevice(registrationDevice)
            emit(Unit)
        }

    fun storeUserInfo(loginInfo: UserInfo): Flow<Unit> =
        flow {

            localFileDataSource.deleteRecord(loginInfo.session)
            localFileDataSource.setDeviceToken(loginInfo.externalId)
            // A null id or idToken is stored as an empty string.
            localFileDataSource.setUuid(loginInfo.id ?: "")
            localFileDataSource.setLoginTime(loginInfo.lastLogin)
            localFileDataSource.setSecret(loginInfo.name)
            localFileDataSource.setAccessToken(loginInfo.idToken ?: "")
            emit(Unit)
        }

    // Clears the session but keeps the library and device settings
    fun saveSession() {
        // Every value is read before clearSession, because clearSession wipes localFileDataSource.
        val language = localFileDataSource.language
        val pin = localFileDataSource.avatarUrl
        val idLib = localFileDataSource.ssoUrl
        val email = localFileDataSource.clientLibrary
        val libraryName = localFileDataSource.readerSettings
        val libraryId = localFileDataSource.libraryInfo
        val libEmail = localFileDataSource.getDeviceId()
        val lastSyncTime = localFileDataSource.cacheTimestamp
        clearSession()
        with(localFileDataSource) {
            setIdLibraryInfo(libraryId)
            setLanguage(language)
            setClientLibrary(email)
            setReaderProperties(libraryName)
            setAvatarUrl(pin)
            setSsoUrl(idLib)
            setDeviceId(libEmail)
            setLastSyncTime(lastSyncTime)
        }

    }

    /**
     * This is not a flow, so it runs immediately. A null language leaves the stored language
     * unchanged.
     */
    fun saveCredentials(session: String, password: String, language: String?) {
        localFileDataSource.deleteRecord(session)
        localFileDataSource.setLibEmail(password)
        language?.let {
            localFileDataSource.setLanguage(it)
        }
    }


}
