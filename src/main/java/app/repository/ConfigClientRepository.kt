/*
 * Wraps a preferences store, a remote API and a resource source behind cold Flows, most of which
 * run on the IO dispatcher, so nothing happens until a caller collects them and each collection
 * repeats the work. Local getters and setters pass straight through to the store. Network methods
 * fetch data and then cache the results back into the store. Login calls resetSession first,
 * builds credentials by region, caches the returned user and refresh token, and on failure calls
 * refreshSession and rethrows. updateClientLibrary runs updateConfiguration and then updateFooter
 * by collecting them inline.
 */
package app.repository

import app.download.ApiService
import app.download.ResourceDataSource
import app.download.SessionPreferences
import config.AppIntroPageConf
import config.Configuration2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.UserInfo
import logging.AppLogger
import app.util.HeaderParser
import kotlinx.coroutines.Dispatchers

class ConfigClientRepository(
    private val localFileDataSource: SessionPreferences,
    private val remoteDataSource: ApiService,
    private val resourceDataSource: ResourceDataSource
) {


    /**
     * Unlike most members, this and the next read the store synchronously on the caller's thread
     * rather than through a Flow.
     */
    fun isSetupDone() = localFileDataSource.isBiometricEnabled

    fun isClientAuthenticated() = localFileDataSource.isPinEnabled

    fun getInterestFilled() = flow {
        emit(localFileDataSource.isAuthenticated)
    }.flowOn(Dispatchers.IO)

    /**
     * Calls the remote refresh only when the stored device id is empty or the cache timestamp has
     * passed, and emits Unit either way so callers can chain on completion.
     */
    fun updateClientAuth() = flow {
        // refresh the client token when none is stored or it has expired
        if (localFileDataSource.getDeviceId().isEmpty() ||
            isExpired()
        ) {
            remoteDataSource.refreshAccessToken()
        }
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    fun updateUserValuesWithLogin() = flow {
        // The session is reset before either login path runs, so stale session values are not
        // carried into the new login.
        localFileDataSource.resetSession()
        val result: UserInfo
        // When isAnalyticsEnabled is false the remote updateUserInfo call is used, and the
        // region-based header logic below is skipped.
        if (!localFileDataSource.isAnalyticsEnabled) {
            result = remoteDataSource.updateUserInfo(
                localFileDataSource.loginMethod.orEmpty(),
                localFileDataSource.password,
                localFileDataSource.clearAll2(),
                null,
                localFileDataSource.launchCount
            )

        } else {
            val region = localFileDataSource.region
            var xUser: String? = null
            var xPass: String? = null
            val headers = mutableMapOf<String, String>()
            // The region decides how credentials travel: OAUTH2 sends a refresh header, EZPROXY
            // passes a username and password as separate arguments with no headers, and any other
            // region forwards every parsed header.
            when {
                region == "OAUTH2" -> {
                    // A null stored refresh token throws here, and that exception reaches the
                    // catch below like any other login failure.
                    headers["refresh"] = localFileDataSource.refreshToken.refreshToken!!
                }
                region == "EZPROXY" -> {
                    xUser = HeaderParser.parse(localFileDataSource.theme)["X-Username"]
                    xPass = localFileDataSource.account?.password
                }
                else -> {
                    headers.putAll(HeaderParser.parse(localFileDataSource.theme))
                }
            }
            result = remoteDataSource.login(
                localFileDataSource.pin,
                region,
                headers,
                resourceDataSource.getClientKey(),
                xUser, xPass
            )
        }
        localFileDataSource.setUserInfoCache(result)
        // The refresh token is saved only when the response carries one; otherwise the previously
        // stored token is kept.
        result.mRefreshToken?.let {
            localFileDataSource.saveRefreshToken(it)
        }
        emit(true)
    }.catch {
        AppLogger.log("Error Login -> ${it.localizedMessage}")
        localFileDataSource.refreshSession()
        throw it
    }.flowOn(Dispatchers.IO)


    /**
     * The account returned by getAccountByUser is not used here. Any error becomes an emitted
     * false instead of an exception.
     */
    fun updateConfiguration() = flow {
        remoteDataSource.getAccountByUser(
            localFileDataSource.username,
            localFileDataSource.getUserId()
        )
        emit(true)
    }.catch {
        AppLogger.log("Error configuration -> ${it.localizedMessage}")
        emit(false)
    }.flowOn(Dispatchers.IO)

    fun updateRetrieveToken() = flow {
        val countryId = localFileDataSource.libraryId!!
        emit(remoteDataSource.isRecordAvailable(countryId))
    }.flowOn(Dispatchers.IO).catch {
        AppLogger.log("Error retrieve token -> ${it.localizedMessage}")
        throw it
    }

    fun updateClientLibrary(client: String) = flow {
        val clientListRemote = remoteDataSource.getClientLibrariesRemote(client)
        localFileDataSource.clientLibraries = clientListRemote
        // Finds the entry whose clientId matches the currently stored library and stores the fresh
        // copy of it.
        val data = clientListRemote.find { it.clientId == localFileDataSource.clientLibrary.clientId }
        if (data != null) {
            localFileDataSource.setClientLibrary(data)
        }
        // If the remote list holds exactly one library, for example [A], then A becomes the stored
        // library and the configuration and footer are refreshed even when isNotified is false.
        if (localFileDataSource.isNotified || clientListRemote.size == 1) {
            if (clientListRemote.size == 1) {
                localFileDataSource.setClientLibrary(clientListRemote[0])
            }
            // The two flows are collected in order. Both turn their own errors into false, so a
            // failure in either one does not stop this flow.
            updateConfiguration().collect()
            updateFooter().collect()
        }
        emit(true)
    }.catch {
        AppLogger.log(it.localizedMessage)
        emit(false)
        throw it
    }.flowOn(Dispatchers.IO)

    /**
     * Emits true only after storing the first note whose key contains "personalInformation". It
     * emits false when no such note exists or on any error.
     */
    fun updateFooter() = flow {
        val noteRemote =
            remoteDataSource.getNotesByBookId(
                localFileDataSource.username
            )
        noteRemote
            .find { it.key.contains("personalInformation") }
            ?.let {
                localFileDataSource.setDeviceInfo(it)
                emit(true)
            } ?: emit(false)

    }.catch { emit(false) }.flowOn(Dispatchers.IO)

    fun storeClientLibrary(clientLibrary: ClientLibrary) = flow {
        localFileDataSource.setClientLibrary(clientLibrary)
        emit(Unit)
    }.flowOn(Dispatchers.IO)


    fun storeUserInfo(userInfo: UserInfo) = flow {
        localFileDataSource.setUserInfo(userInfo)
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    fun storeConfiguration(configuration: Configuration2) = flow {
        localFileDataSource.setAccount(configuration)
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    fun getLastUpdateTime() = localFileDataSource.lastSyncTime

    fun setActivationId(id: String) = flow {
        localFileDataSource.setMode(id)
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    fun getActivationId() = flow {
        emit(localFileDataSource.country)
    }.flowOn(Dispatchers.IO)

    /**
     * There is no flowOn here, so the read runs on the collector's dispatcher.
     */
    fun getClientLibraries() = flow {
        emit(localFileDataSource.clientLibraries)
    }

    fun getExternalLoginUrl(type: String, url: String, callback: String) = flow {
        val loginUrl = remoteDataSource.getRecordDownloadUrl(
            type = type,
            rkey = url,
            callback = callback,
            clientKey = resourceDataSource.getClientKey()
        )
        // For EZPROXY, "?client=app" is appended to the returned URL regardless of its existing
        // content.
        emit(if (type == "EZPROXY") loginUrl + "?client=app" else loginUrl)
    }.flowOn(Dispatchers.IO)

    /**
     * Uses the cached user unless forceUpdate is set or no user is cached. Either way the user is
     * written back, and its profilePictureUrl is copied into authToken.
     */
    fun getUserInfo(forceUpdate: Boolean) = flow {
        var user: UserInfo? = null
        if (!forceUpdate) {
            user = localFileDataSource.userInfo2
        }
        if (user == null) {
            user = remoteDataSource.getUserInfo(localFileDataSource.getUserId())
        }
        localFileDataSource.setUserInfo(user)
        localFileDataSource.authToken = user.profilePictureUrl
        emit(user)
    }.flowOn(Dispatchers.IO)


    fun getLocalConfiguration() = flow {
        emit(localFileDataSource.account)
    }.flowOn(Dispatchers.IO)


    fun getLocalIntroPage() = flow {
        emit(localFileDataSource.profile)
    }.flowOn(Dispatchers.IO)

    fun setLocalIntroPage(introPage: AppIntroPageConf) = flow {
        localFileDataSource.profile = introPage
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    private fun isExpired(): Boolean {
        // Compares against the current time in milliseconds, so the stored timestamp is treated as
        // an epoch-millisecond expiry.
        return localFileDataSource.cacheTimestamp < System.currentTimeMillis()
    }

    fun setUseLocalConfiguration(local: Boolean) {
        localFileDataSource.useLocalConfiguration = local
    }

    fun getConfiguration(url: String = "", forceUpdate: Boolean) = flow {
        // A forced update or a non-empty url always goes to the remote. An empty url falls back to
        // the stored pin as the argument.
        if (forceUpdate || url.isNotEmpty()) {
            val remoteAccount = remoteDataSource.getAccountDetails(
                localFileDataSource.username,
                localFileDataSource.getUserId(),
                url.ifEmpty { localFileDataSource.pin }
            )
            emit(remoteAccount)
            return@flow
        }
        // Without forcing, the stored account is preferred and the remote is called only when the
        // store holds none.
        val localAccount =
            localFileDataSource.account
                ?: remoteDataSource.getAccountDetails(
                    localFileDataSource.username,
                    localFileDataSource.getUserId(),
                    url.ifEmpty { localFileDataSource.pin }
                )
        emit(localAccount)
    }.onEach {
        localFileDataSource.setAccount(it)
    }.flowOn(Dispatchers.IO)

}
