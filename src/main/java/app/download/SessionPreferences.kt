/*
 * Declares the app's stored session and preference values: account and library settings, tokens,
 * user info, reader and display options, counters and flags. No member is suspend, so all of them
 * can be called without a coroutine. Many values are read-only properties paired with a separate
 * set method. A few are var properties that are written by assignment.
 */
package app.download

import app.account.UserAccount
import app.account.UserAccountMenuOption
import app.model.CatalogItem
import app.response2.FooterItem
import app.catalog.Footer
import config.AppIntroPageConf
import config.Configuration2
import profile.Subscription
import interests.ParamsConfig
import configuration.ConfigurationResponse
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.RefreshToken
import velvitro.reader.domain.login.UserInfo

interface SessionPreferences {
    fun setLastSyncTime(fechaMillis: Long)
    fun saveCredentials(accountId: String, quaneRelSessionId: String)
    fun setAccessToken(idToken: String)
    fun clearPreferences()
    fun setClientLibrary(clientLibrary: ClientLibrary)
    /**
     * The value is nullable, and this interface has no set method for it, so callers must check
     * for null.
     */
    val settings: Footer?
    fun getBanners(): List<CatalogItem>
    fun setLibraryId(value: Int)
    /**
     * This reads as nullable. setReaderSettings takes a non-null ParamsConfig, while
     * setReaderProperties also accepts null.
     */
    val readerSettings: ParamsConfig?
    fun clearAll2(): String
    fun setLibraryName(pass: String)
    /**
     * This reads as non-null, although setRefreshToken and saveRefreshToken both accept null.
     */
    val refreshToken: RefreshToken
    val clientLibrary: ClientLibrary
    fun setLanguage(url: String)
    fun isLoggedIn(): Boolean
    fun getPreference(title: String, id: String): String
    val userInfo2: UserInfo?
    var sessionExpiry: Long
    fun setNotificationsEnabled(value: Boolean)
    val isNotificationsEnabled: Boolean
    fun getFontSize(): Float
    fun setEmail(token: String)
    val startCount: Int
    fun setDarkMode(value: Boolean)
    fun resetSession()
    fun isFirstRun(): Boolean
    val versionCode: Int
    val isAnalyticsEnabled: Boolean
    val deviceToken: String
    fun setDeviceToken(externalId: String)
    fun setOfflineMode(value: Boolean)
    fun setFontIndex(value: Int)
    val language: String
    fun setTheme(partnerLibraryId: String)
    val lastSyncTime: Long
    fun setExpiryTime(value: Long)
    val libraryId: String?
    val libraryInfo: ConfigurationResponse?
    val pageSize: Int
    fun getCachedValue(accountId: String): String
    val isPinEnabled: Boolean
    val pin: String
    val activateUserPassword: String
    fun setPinEnabled(value: Boolean)
    fun setAccount(configuration: Configuration2)
    fun setSyncEnabled(value: Boolean)
    val isSyncEnabled: Boolean
    /**
     * setUserInfo and setUserInfoCache both take a UserInfo, while userInfo2 reads as nullable.
     */
    fun setUserInfo(userInfo: UserInfo)
    val isBiometricEnabled: Boolean
    /**
     * This reads as nullable even though setAccount takes a non-null Configuration2, so callers
     * handle null.
     */
    val account: Configuration2?
    val region: String
    val username: String
    val country: String
    fun setCountry(skillId: String)
    fun setStartupScreen(value: Int)
    fun setUsername(resources: String)
    fun getSubscription(): Subscription?
    fun setNewsletterEnabled(value: Boolean)
    val loginMethod: String?
    val city: String
    val name: String
    /**
     * This is a nullable var, so it can be cleared by assigning null.
     */
    var profile: AppIntroPageConf?
    fun clearCache()
    fun setShowHints(value: Boolean)
    fun setName(resources: String)
    fun markOnboardingDone()
    val isOnboarded: Boolean
    fun setLoginTime(value: Long)
    fun getInvitationSettings(): UserAccount
    fun setSubscription(bookClubConfiguration: Subscription)
    fun deleteRecord(sessionId: String)
    val loginTime: Long
    fun setAutoPlay(value: Boolean)
    val isAutoPlay: Boolean
    fun setPageSize(value: Int)
    val cacheTimestamp: Long
    fun refreshSession()
    fun setUserInfoCache(userInfo: UserInfo)
    fun setSessionId(value: String)
    fun setVoiceEnabled(value: Boolean)
    fun clearAll()
    fun getSessionId(): String
    fun getUserId(): String
    fun setLibraryInfo(configuration: ConfigurationResponse?)
    val isAuthenticated: Boolean
    fun setReaderSettings(config: ParamsConfig)
    fun setRefreshToken(token: RefreshToken?)
    /**
     * This is written by assignment, because there is no separate set method for it.
     */
    var favoriteIds: List<String>
    fun setLaunchCount(value: Int?)
    fun isSubscribed(): Boolean
    fun isLocked(): Boolean
    /**
     * clientLibraries holds a list and is written by assignment. setClientLibrary and
     * clientLibrary deal with a single ClientLibrary.
     */
    var clientLibraries: List<ClientLibrary>
    fun setLocked(value: Boolean)
    fun removeSession()
    /**
     * launchCount is Int? and setLaunchCount accepts null, while getLoginCount and startCount are
     * non-null Int.
     */
    val launchCount: Int?
    fun setMode(id: String)
    val isReadOnly: Boolean
    fun isOffline(): Boolean
    val secret: String
    fun setOffline(value: Boolean)
    fun setSecret(userName: String)
    fun getReadCount(): Int
    fun setDeviceInfo(footerResponse: FooterItem)
    val appVersion: String
    fun getDeviceId(): String
    val isDeviceRegistered: Boolean
    fun setDeviceRegistered(value: Boolean)
    fun setDeviceId(data: String)
    fun getLoginCount(): Int
    fun setVerified(value: Boolean)
    fun getLocale(): String
    val isVerified: Boolean
    fun setLocale(locale: String)
    fun setTrackingEnabled(value: Boolean)
    fun getLastPage(): String?
    fun setMalfunctionAlreadyShown(value: Boolean)
    /**
     * This is a var written by assignment, separate from setAccessToken, which takes its own
     * String.
     */
    var authToken: String
    fun getUuid(): String
    fun setUuid(userId: String)
    fun getFilteredNotifications(includeInvitations: Boolean, hideInvitations: Boolean): List<UserAccountMenuOption>
    val isNotified: Boolean
    fun setLoginCount(value: Int)
    fun setFontScale(value: Float)
    val nickname: String
    fun isRemembered(): Boolean
    fun setRemembered(value: Boolean)
    fun hasPermission(lastNotificationUpdateApp: String): Boolean
    val isTablet: Boolean
    fun resetFontScale()
    fun getSetting(userName: String, dateLogin: String): String
    val isEnabled: Boolean
    val theme: String
    fun setNickname(token: String)
    val avatarUrl: String
    fun getBirthDate(): String?
    fun setBetaEnabled(value: Boolean)
    fun clearSession()
    val ssoUrl: String
    fun setSsoUrl(url: String)
    val password: String
    fun setLibEmail(password: String)
    fun saveRefreshToken(token: RefreshToken?)
    /**
     * This Boolean is a var and has no separate set method.
     */
    var useLocalConfiguration: Boolean
    fun setIdLibraryInfo(configuration: ConfigurationResponse?)
    fun setReaderProperties(config: ParamsConfig?)
    fun setAvatarUrl(token: String)
}
