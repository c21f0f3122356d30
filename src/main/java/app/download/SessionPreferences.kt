package app.download

import app.account.UserAccount
import app.account.UserAccountMenuOption
import configuration.ConfigurationResponse
import app.model.CatalogItem
import app.catalog.Footer
import interests.ParamsConfig
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.RefreshToken
import velvitro.reader.domain.login.UserInfo
import config.AppIntroPageConf
import config.Configuration2
import profile.Subscription
import app.response2.FooterItem

/**
 * No member is suspend, so every read and write here is an ordinary synchronous call that works
 * outside coroutines.
 */
interface SessionPreferences {
    fun setLastSyncTime(time: Long)
    fun putValue(key: String, value: String)
    fun setSessionId(sessionId: String)
    fun clearSession()
    fun setClientLibrary(library: ClientLibrary)
    fun getFooter(): Footer
    fun getCarouselItems(): List<CatalogItem>
    fun setRank(rank: Int)
    fun getParamsConfig(): ParamsConfig
    fun getDeviceId(): String
    fun setDeviceId(deviceId: String)
    /**
     * The refresh token is an object, while the auth, exchange and access tokens are plain
     * strings.
     */
    fun getRefreshToken(): RefreshToken
    fun getClientLibrary(): ClientLibrary
    fun setUserId(userId: String)
    fun isPinEnabled(): Boolean
    fun getValue(key: String, defaultValue: String): String
    fun getUserInfo(): UserInfo
    fun setLastUpdate(time: Long)
    fun setPinEnabled(enabled: Boolean)
    fun isBiometricsEnabled(): Boolean
    fun getTextScale(): Float
    fun setDeviceToken(token: String)
    fun getRank(): Int
    fun setBiometricsEnabled(enabled: Boolean)
    fun clearUserInfo()
    fun isFirstTimeUser(): Boolean
    fun getRequestCount(): Int
    fun isDebuggable(): Boolean
    fun getDeviceToken(): String
    fun setAuthToken(token: String)
    fun setFirstTimeUser(firstTime: Boolean)
    fun setRequestCount(count: Int)
    fun getAuthToken(): String
    fun setLanguage(language: String)
    fun getLastSyncTime(): Long
    fun setLoanTime(time: Long)
    fun getLanguage(): String
    fun getConfiguration(): ConfigurationResponse
    fun getThemeMode(): Int
    /**
     * Unlike getValue and getLibraryValue, this takes no default yet still returns a non-null
     * String. Use hasValue to tell an absent key apart.
     */
    fun getStoredValue(key: String): String
    fun isAuthenticated(): Boolean
    fun getEmail(): String
    fun getName(): String
    fun setDebuggable(debuggable: Boolean)
    fun setAccountConfiguration(configuration: Configuration2)
    fun setAuthenticated(authenticated: Boolean)
    fun isIntroVisited(): Boolean
    fun setUserInfo(userInfo: UserInfo)
    fun isSubscribed(): Boolean
    fun getAccountConfiguration(): Configuration2
    fun getPassword(): String
    fun getUuid(): String
    fun getUserImage(): String
    fun setEmail(email: String)
    fun setThemeMode(mode: Int)
    fun setName(name: String)
    fun getSubscription(): Subscription
    fun setIntroVisited(visited: Boolean)
    /**
     * The library id and the session library id are separate values with their own setters,
     * setLibraryId and setSessionLibraryId. Code reading one should not assume it matches the
     * other.
     */
    fun getLibraryId(): String
    fun getSessionLibraryId(): String
    fun getCountry(): String
    fun getAppIntroPageConf(): AppIntroPageConf
    fun clearCache()
    fun setSubscribed(subscribed: Boolean)
    fun setPassword(password: String)
    fun clearLibraries()
    fun isOffline(): Boolean
    fun setExchangeTokenTime(time: Long)
    fun getUserAccount(): UserAccount
    fun setSubscription(subscription: Subscription)
    fun setUuid(uuid: String)
    fun getLastUpdate(): Long
    fun setOffline(offline: Boolean)
    fun isLocked(): Boolean
    fun setSelectedTab(tab: Int)
    fun getLoanTime(): Long
    fun clearCredentials()
    fun updateUserInfo(userInfo: UserInfo)
    fun setUserImage(image: String)
    fun setLocked(locked: Boolean)
    fun resetSettings()
    fun getSessionId(): String
    fun getUserId(): String
    fun setConfiguration(configuration: ConfigurationResponse)
    fun setAppIntroPageConf(conf: AppIntroPageConf)
    fun isReviewRequested(): Boolean
    fun setParamsConfig(config: ParamsConfig)
    fun setRefreshToken(token: RefreshToken)
    fun getSearchHistory(): List<String>
    /**
     * The count is Int?, so null is accepted here and is distinct from 0.
     */
    fun setNotificationCount(count: Int?)
    fun isShowServerMessages(): Boolean
    fun isCreated(): Boolean
    fun getClientLibraries(): List<ClientLibrary>
    fun setReviewRequested(requested: Boolean)
    fun setSearchHistory(history: List<String>)
    fun logout()
    fun getNotificationCount(): Int?
    fun setLibraryId(libraryId: String)
    fun isPingEnabled(): Boolean
    fun isNotificationsEnabled(): Boolean
    fun getCity(): String
    fun setNotificationsEnabled(enabled: Boolean)
    fun setSessionLibraryId(libraryId: String)
    fun getSelectedTab(): Int
    fun setFooterItem(item: FooterItem)
    fun setClientLibraries(libraries: List<ClientLibrary>)
    fun getCountryId(): String
    fun getPin(): String
    fun isDarkMode(): Boolean
    fun setDarkMode(enabled: Boolean)
    fun setPin(pin: String)
    fun getLaunchCount(): Int
    fun setPingEnabled(enabled: Boolean)
    fun getSecret(): String
    fun isAutoDownloadEnabled(): Boolean
    fun setCountry(country: String)
    fun setAutoDownloadEnabled(enabled: Boolean)
    fun getExchangeToken(): String
    fun setWifiOnly(wifiOnly: Boolean)
    fun getCardId(): String
    fun setCardId(cardId: String)
    fun getFirstName(): String
    fun setExchangeToken(token: String)
    /**
     * The option list depends on both flags, so callers must pass the current login state and
     * whether the device is a tablet on every call.
     */
    fun getMenuOptions(isLoggedIn: Boolean, isTablet: Boolean): List<UserAccountMenuOption>
    fun isWifiOnly(): Boolean
    fun setLaunchCount(count: Int)
    fun setTextScale(scale: Float)
    fun getLastName(): String
    fun isOnboardingCompleted(): Boolean
    fun setOnboardingCompleted(completed: Boolean)
    /**
     * The String getters here never return null, so this is the only member that tells an absent
     * key from a stored one.
     */
    fun hasValue(key: String): Boolean
    fun isSyncEnabled(): Boolean
    fun clearAll()
    fun getLibraryValue(key: String, defaultValue: String): String
    fun isGuestMode(): Boolean
    fun getLocale(): String
    fun setCity(city: String)
    fun getRegion(): String
    fun getAccessToken(): String
    fun setSyncEnabled(enabled: Boolean)
}
