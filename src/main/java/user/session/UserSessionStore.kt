/*
 * Implements SessionPreferences by mapping each property and setter onto a value held in the
 * injected AppPreferences. Stored response objects are converted to and from domain types through
 * UserInfoMapper and the mapper extensions. Several members share one preference key, so a write
 * through one setter shows up under a differently named getter. The stored configuration decides
 * which entries the account menu builder emits and supplies the SSO data that applySirLogin writes
 * into the client library. Lists are stored as Gson JSON and accepted on read only when their
 * first element has the expected type.
 */
package user.session

import app.account.LastLogin
import app.account.MenuOptionType
import app.account.UserAccount
import app.account.UserAccountMenuOption
import android.os.Environment
import app.catalog.Footer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import config.AppIntroPageConf
import config.Configuration2
import config.ProfileType
import profile.Subscription
import converters.UserInfoMapper
import app.download.SessionPreferences
import es.velvitro.pichincha.R
import java.io.File
import java.lang.reflect.Type
import logging.Logger
import app.mapper.toDomain
import mappers.toCountDto
import mappers.toRefreshToken
import mappers.toSettingsDomain
import app.model.CatalogItem
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.SSO
import velvitro.reader.domain.login.RefreshToken
import velvitro.reader.domain.login.UserInfo
import velvitro.reader_kotlin.ui.user.views.UserAccountFragment
import interests.ParamsConfig
import configuration.ConfigurationResponse
import response.CatalogResponse
import app.response2.FooterItem
import app.response2.OAuthToken
import app.security.AesDecryptor
import download.DownloadType
import app.util.slugify
import app.util.AppPreferences
import app.util.hashText

/**
 * Holds no cached values besides the preferences reference, so every getter re-reads storage and
 * reflects the latest write.
 */
class UserSessionStore(
    private val preferences: AppPreferences
) : SessionPreferences {

    /**
     * Recomputed on each access as filesDir plus the standard Pictures directory name; nothing
     * here creates the directory.
     */
    private val picturesDir: File
        get() = File(preferences.context.filesDir, Environment.DIRECTORY_PICTURES)

    /**
     * Resolves to filesDir/Pictures/my_self.jpeg and is only used by removeSession to delete the
     * stored profile picture.
     */
    private val profilePictureFile: File
        get() = File(picturesDir, "my_self.jpeg")

    /**
     * Returns the list with its element type unchecked, or null; callers verify the first
     * element's class before casting.
     */
    private fun readCachedList(key: String, type: Type): List<*>? = preferences.getList(key, type)

    /**
     * Builds the account menu in a fixed order: edit and password entries, virtual card, a
     * separator, groups, invitations, a second separator, delete account, and always logout last.
     * Each account access re-reads and re-maps the stored configuration, and logs an error when it
     * is missing.
     */
    private fun buildAccountItems(includeInvitations: Boolean): List<UserAccountMenuOption> {
        val items = mutableListOf<UserAccountMenuOption>()

        // With no stored configuration, account is null, so the edit and password entries are
        // still shown by default.
        val showSensitiveActions = account?.canEditProfile ?: true
        if (showSensitiveActions) {
            items += UserAccountMenuOption(UserAccountFragment.Option.EDIT_PROFILE.id, R.string.USER_EDIT_DATA, R.drawable.i_edit_24, MenuOptionType.Primary)
            items += UserAccountMenuOption(UserAccountFragment.Option.CHANGE_PASS.id, R.string.USER_CHANGE_PASSWORD, R.drawable.ic_password_edit_24, MenuOptionType.Primary)
        }
        if (account?.hasVirtualCard == true) {
            items += UserAccountMenuOption(UserAccountFragment.Option.VIRTUAL_CARD.id, R.string.USER_VIRTUAL_CARD, R.drawable.i_user_card_24, MenuOptionType.Primary)
        }
        // The separator carries a raw id and drawable instead of Option ids; it is added
        // unconditionally, as is the one after invitations.
        items += UserAccountMenuOption(5, 0, 2131231409, MenuOptionType.Separator)
        if (includeInvitations) {
            items += UserAccountMenuOption(UserAccountFragment.Option.USER_GROUPS.id, R.string.GROUPS_SECTION_TITLE, R.drawable.i_user_group_24, MenuOptionType.Primary)
        }
        if (account?.canInvite == true) {
            // School profiles get the school-specific guests title, compared against
            // ProfileType.SCHOOL's string form; any other type uses the general title.
            val labelRes = if (account?.profile?.type == ProfileType.SCHOOL.toString()) R.string.GUESTS_SECTION_TITLE_SCHOOL else R.string.GUESTS_SECTION_TITLE
            items += UserAccountMenuOption(UserAccountFragment.Option.INVITATIONS.id, labelRes, R.drawable.ic_guest_24, MenuOptionType.Primary)
        }
        items += UserAccountMenuOption(7, 0, 2131231409, MenuOptionType.Separator)
        if (canDeleteAccount()) {
            items += UserAccountMenuOption(UserAccountFragment.Option.DELETE_ACCOUNT.id, R.string.USER_DELETE_ACCOUNT, R.drawable.i_user_remove_24, MenuOptionType.Primary)
        }
        items += UserAccountMenuOption(UserAccountFragment.Option.LOGOUT.id, R.string.LOGOUT_BUTTON, R.drawable.ic_switch_on_off_24, MenuOptionType.Primary)
        return items
    }

    /**
     * Builds the full menu and then drops the entry whose id equals INVITATIONS, so the result
     * matches buildAccountItems minus at most that one entry.
     */
    private fun getItemsExceptInvitations(includeInvitations: Boolean): List<UserAccountMenuOption> {
        return buildAccountItems(includeInvitations).filterNot {
            it.id == UserAccountFragment.Option.INVITATIONS.id
        }
    }

    /**
     * Requires canDelete to be true and a non-null deleteAccountUrl that is blank; a null URL
     * makes the comparison false and hides the option.
     */
    private fun canDeleteAccount(): Boolean = account?.canDelete == true && account?.deleteAccountUrl?.isBlank() == true

    /**
     * Takes the first parameter of the last library entry whose libraryId equals the partner
     * library id, and acts only when it starts with EXTERNAL_URL.
     */
    private fun applySirLogin() {
        val defaultLogin = account?.libraryEntries
            ?.lastOrNull { it.libraryId == preferences.partnerLibraryId }
            ?.params
            ?.get(0)
        if (defaultLogin.isNullOrEmpty().not() && defaultLogin!!.startsWith("EXTERNAL_URL")) {
            // The SSO url sits between the first '=' and "callback"
            val url = defaultLogin.substring(defaultLogin.indexOf("=") + 1, defaultLogin.indexOf("callback"))
            // Replaces only the sso field of the current client library, keeping its other fields,
            // and persists the copy.
            setClientLibrary(clientLibrary.copy(sso = SSO("SIR", url)))
        }
    }

    /**
     * Serializes with a fresh Gson instance and stores the JSON string under the given key.
     */
    private fun saveJson(key: String, value: Any) {
        preferences.setStringByName(key, Gson().toJson(value))
    }

    override fun setLastSyncTime(fechaMillis: Long) = preferences.setRsOtkTokenExpiredDate(fechaMillis)
    override fun saveCredentials(accountId: String, quaneRelSessionId: String) = preferences.setQuanerelSessionCookie(accountId, quaneRelSessionId)
    override fun setAccessToken(idToken: String) = preferences.setStringByName("idToken", idToken)
    /**
     * Sets the last catalogue refresh time to one day (86,400,000 ms) ahead of now;
     * markOnboardingDone writes the same value as 0.
     */
    override fun clearPreferences() = preferences.setLastRefreshCatalogue(System.currentTimeMillis() + 86400000)
    override fun setClientLibrary(clientLibrary: ClientLibrary) = preferences.setClientLibrary(clientLibrary)
    override val settings: Footer?
        get() = preferences.footer.toCountDto()

    override fun getBanners(): List<CatalogItem> {
            // A list is returned only if it is non-empty and its first element is a
            // CatalogResponse; otherwise the result is an empty list.
            val value = readCachedList("CatalogResponse", CatalogListToken().type)
            if (value != null && value.isNotEmpty() && value[0] is CatalogResponse) {
                return (value as List<CatalogResponse>).map { it.toDomain() }
            }
            return ArrayList()
        }

    /**
     * Writes the same integer key that getReadCount reads.
     */
    override fun setLibraryId(value: Int) = preferences.setIntPreference("PENDING_MEDIAPLAYER_ALERT", value)
    override val readerSettings: ParamsConfig?
        get() = preferences.paramsResponse?.toSettingsDomain()

    override fun clearAll2(): String = preferences.partnerLibraryId
    override fun setLibraryName(pass: String) = preferences.setActivateUserPassword(pass)
    override val refreshToken: RefreshToken
        get() = preferences.oAuthToken?.toRefreshToken() ?: RefreshToken("", "", 0, "", "")

    override val clientLibrary: ClientLibrary
        get() = preferences.clientLibrary

    override fun setLanguage(url: String) = preferences.setStringByName("Profile_url", url)
    override fun isLoggedIn(): Boolean =
        preferences.isNotificationsPermissionRequested

    /**
     * Uses the info path when the account's libraryCode exists and is either empty or not
     * "default" in any letter case; a null code or "Default" falls to the opac path. Example: id
     * "42" with code "default" gives "<url>/opac?id=42".
     */
    override fun getPreference(title: String, id: String): String {
        val libraryCode = account?.libraryCode
        return if (libraryCode != null && (libraryCode.isEmpty() || libraryCode.equals("default", true).not())) {
            "${clientLibrary.url}/info/${title.slugify()}-$id"
        } else {
            String.format("${clientLibrary.url}/opac?id=%s", id)
        }
    }

    /**
     * Maps the stored patrons entity on each access; when it is absent an error is logged and null
     * returned.
     */
    override val userInfo2: UserInfo?
        get() {
            val entity = preferences.patronsResponse
            return if (entity != null) {
                UserInfoMapper.toUserInfo(entity)
            } else {
                Logger.e(Throwable("Patrons is NULL"))
                null
            }
        }

    /**
     * Reads and writes the same long key that loginTime reads.
     */
    override var sessionExpiry: Long
        get() = preferences.getLongPref("EVENTS_LAST_SEEN_DATE")
        set(value) = preferences.setLongPreference("EVENTS_LAST_SEEN_DATE", value)
    override fun setNotificationsEnabled(value: Boolean) = preferences.setSettingsAllowTemporaryDataStream(value)
    override val isNotificationsEnabled: Boolean
        get() = preferences.isSettingsAllowTemporaryDataStream

    override fun getFontSize(): Float =
        preferences.lastVersionWhatsNew
    override fun setEmail(token: String) = preferences.setRsOtkToken(token)
    override val startCount: Int
        get() = preferences.numberOfAppStartsRate
    override fun setDarkMode(value: Boolean) = preferences.setSettingsMode(value)
    /**
     * Applies the SIR login only when the customLoginSIR boolean resource is true; otherwise
     * nothing changes.
     */
    override fun resetSession() {
        if (preferences.context.resources.getBoolean(R.bool.customLoginSIR)) {
            applySirLogin()
        }
    }

    override fun isFirstRun(): Boolean =
        preferences.isSettingsDownloadEnableOnlyWifi
    override val versionCode: Int
        get() = preferences.readerThemeSelected
    override val isAnalyticsEnabled: Boolean
        get() = clientLibrary.sso?.type?.let { it.length > 0 } ?: false
    override val deviceToken: String
        get() = preferences.userName
    override fun setDeviceToken(externalId: String) = preferences.setStringByName("VendorNameActivatedUser_", externalId)
    override fun setOfflineMode(value: Boolean) = preferences.setUserWantsToRecommendApp(value)
    /**
     * value must be a valid index in 0 until DownloadType.values().size; it selects the enum
     * constant by ordinal.
     */
    override fun setFontIndex(value: Int) = preferences.setDownloadType(DownloadType.values()[value])
    override val language: String
        get() = preferences.rsVelvitroProfileUser
    override fun setTheme(partnerLibraryId: String) = preferences.setPartnerLibraryId(partnerLibraryId)
    override val lastSyncTime: Long
        get() = preferences.refreshTokenExpiredDate
    override fun setExpiryTime(value: Long) = preferences.setRefreshTokenExpiredDate(value)
    override val libraryId: String?
        get() = preferences.oAuthToken?.libraryId

    override val libraryInfo: ConfigurationResponse?
        get() = preferences.configurationResponse

    override val pageSize: Int
        get() = preferences.numberOfAppStartsRecommend
    override fun getCachedValue(accountId: String): String = preferences.getQuanerelSessionCookie(accountId)
    override val isPinEnabled: Boolean
        get() = preferences.oAuthToken?.libraryId?.length?.let { it > 0 } ?: false

    override val pin: String
        get() = preferences.url2
    override val activateUserPassword: String
        get() = preferences.activateUserPassword

    override fun setPinEnabled(value: Boolean) = preferences.setRsVelvitroUserInterests(value)
    override fun setAccount(configuration: Configuration2) = preferences.setConfigurationResponse(UserInfoMapper.toConfigurationResponse(configuration))
    override fun setSyncEnabled(value: Boolean) = preferences.setSettingsScreenPowerOn(value)
    override val isSyncEnabled: Boolean
        get() = preferences.isReaderIsPercentageProgress

    override fun setUserInfo(userInfo: UserInfo) = preferences.setPatronsResponse(UserInfoMapper.toUserEntity(userInfo))
    override val isBiometricEnabled: Boolean
        get() = preferences.isMalfunctionAlreadyShown

    /**
     * Rebuilt from the stored configuration response and the stored language code on each access;
     * logs an error and returns null when no configuration is stored.
     */
    override val account: Configuration2?
        get() {
            val response = preferences.configurationResponse
            return if (response != null) {
                UserInfoMapper.toConfiguration(response, preferences.languageCode)
            } else {
                Logger.e(Throwable("Configuration is NULL"))
                null
            }
        }

    /**
     * Maps SIR to SAML2, OAUTH to OAUTH2 and CAS to itself; any other type passes through
     * unchanged, and a missing SSO or type defaults to SAML2.
     */
    override val region: String
        get() = when (clientLibrary.sso?.type) {
            "SIR" -> "SAML2"
            "OAUTH" -> "OAUTH2"
            "CAS" -> "CAS"
            else -> clientLibrary.sso?.type ?: "SAML2"
        }

    override val username: String
        get() = preferences.languageCode

    override val country: String
        get() = preferences.getStringByKey("rs_velvitro_activation_id")

    override fun setCountry(skillId: String) = preferences.setSelectedSkill(skillId)
    override fun setStartupScreen(value: Int) = preferences.setNumberOfAppStartsRecommend(value)
    override fun setUsername(resources: String) = preferences.setResourcesOpenedRate(resources)
    override fun getSubscription(): Subscription? =
        preferences.bookClubConfigurationResponse?.let(UserInfoMapper::toSubscription)

    override fun setNewsletterEnabled(value: Boolean) = preferences.setBooleanPreference("settings_accessibility", value)
    override val loginMethod: String?
        get() = preferences.vendorNameActivatedUser

    override val city: String
        get() = preferences.idToken

    override val name: String
        get() = preferences.getStringByKey("pending_deeplinking")

    /**
     * A null intro is ignored by the setter, so clearing the stored value goes through clearCache
     * instead.
     */
    override var profile: AppIntroPageConf?
        set(intro) { intro?.let(preferences::setAppIntroPageConf) }
        get() = preferences.appIntroPageConf

    /**
     * Blanks the user id, the activation password and the token, so isNotified becomes false
     * afterwards. The configuration is rewritten only when it exists and has a clientId, with just
     * that field nulled.
     */
    override fun clearCache() {
        preferences.setUserId("")
        preferences.setActivateUserPassword("")
        preferences.setRsOtkToken("")
        val configuration = preferences.configurationResponse
        if (configuration?.clientId != null) {
            configuration.clientId = null
            preferences.setConfigurationResponse(configuration)
        }
        preferences.setAppIntroPageConf(null)
    }

    override fun setShowHints(value: Boolean) = preferences.setSettingPending(value)
    override fun setName(resources: String) = preferences.setResourcesOpenedRecommend(resources)
    override fun markOnboardingDone() = preferences.setLastRefreshCatalogue(0L)
    /**
     * Requires both a stored OAuth token and the specialToken boolean resource to be true.
     */
    override val isOnboarded: Boolean
        get() = preferences.oAuthToken != null && preferences.context.resources.getBoolean(R.bool.specialToken) == true

    override fun setLoginTime(value: Long) = preferences.setLongPreference("lastLogin", value)
    override fun getInvitationSettings(): UserAccount =
        UserAccount(
            id = preferences.userId,
            name = preferences.userName,
            photoUrl = preferences.rsVelvitroProfileUser,
            lastLogin = LastLogin(preferences.lastLogin, preferences.context.resources.getBoolean(R.bool.hiddenLastAccess).not())
        )

    override fun setSubscription(bookClubConfiguration: Subscription) = preferences.setBookClubConfigurationResponse(UserInfoMapper.toBookClubConfigurationResponse(bookClubConfiguration))
    override fun deleteRecord(sessionId: String) = preferences.setStringByName("sessionId", sessionId)
    override val loginTime: Long get() = preferences.getLongPref("EVENTS_LAST_SEEN_DATE")
    override fun setAutoPlay(value: Boolean) = preferences.setUserWantsToRateApp(value)
    override val isAutoPlay: Boolean
        get() = preferences.isFirstTime
    override fun setPageSize(value: Int) = preferences.setReaderThemeSelected(value)
    override val cacheTimestamp: Long get() = preferences.rsOtkTokenExpiredDate
    /**
     * Blanks only the user id, which is enough to make isNotified false.
     */
    override fun refreshSession() = preferences.setUserId("")
    /**
     * An empty locale leaves the stored language code unchanged; the whole UserInfo is still saved
     * as JSON under LoginResponse.
     */
    override fun setUserInfoCache(userInfo: UserInfo) {
        if (userInfo.locale.isNotEmpty()) {
            preferences.setSettingsLanguageCode(userInfo.locale)
        }
        saveJson("LoginResponse", userInfo)
    }

    override fun setSessionId(value: String) = preferences.setStringByName("pending_settings_lenguage", value)
    override fun setVoiceEnabled(value: Boolean) = preferences.setNotificationsPermissionRequested(value)
    override fun clearAll() = preferences.clearFirstTime()
    override fun getSessionId(): String = preferences.getStringByKey("sessionId")
    override fun getUserId(): String = preferences.userId
    override fun setLibraryInfo(configuration: ConfigurationResponse?) {
        if (configuration != null) {
            preferences.setConfigurationResponse(configuration)
        }
    }
    override val isAuthenticated: Boolean
        get() = preferences.isRsVelvitroUserInterests

    override fun setReaderSettings(config: ParamsConfig) = preferences.setParamsResponse(config)
    /**
     * A null token still stores an OAuthToken, with empty strings and expiresIn 0. Fields not set
     * here, such as libraryId and birthDate, keep whatever defaults OAuthToken assigns.
     */
    override fun setRefreshToken(token: RefreshToken?) {
        val oAuthToken = OAuthToken()
        oAuthToken.tokenType = token?.tokenType.orEmpty()
        oAuthToken.accessToken = token?.accessToken.orEmpty()
        oAuthToken.expiresIn = token?.expiresIn ?: 0L
        oAuthToken.refreshToken = token?.refreshToken.orEmpty()
        preferences.setOAuthToken(oAuthToken)
    }

    /**
     * The setter stores the list as JSON under the key the getter reads; the getter returns an
     * empty list unless the first element is a String.
     */
    override var favoriteIds: List<String>
        set(events) = saveJson("EVENTS_IDS_LAST_SEEN", events)
        get() {
            val value = readCachedList("EVENTS_IDS_LAST_SEEN", StringListToken().type)
            if (value != null && value.isNotEmpty() && value[0] is String) {
                return value as List<String>
            }
            return emptyList()
        }

    /**
     * A null value leaves the stored field untouched.
     */
    override fun setLaunchCount(value: Int?) {
        value?.let(preferences::setUserTypeCustomField)
    }

    override fun isSubscribed(): Boolean =
        preferences.isSettingsMode

    override fun isLocked(): Boolean =
        preferences.getBooleanPreference("IsPlayerRunning", false)

    /**
     * An empty stored string gives an empty list. When the forceLocalLibraryID resource is true,
     * each parsed library gets its libraryid replaced by the libraryId string resource.
     */
    override var clientLibraries: List<ClientLibrary>
        set(libraries) = saveJson("ClientLibraryList", libraries)
        get() {
            val json = preferences.getStringByKey("ClientLibraryList")
            return if (json.length > 0) {
                if (preferences.context.resources.getBoolean(R.bool.forceLocalLibraryID)) {
                    val inhLibraryID = preferences.context.resources.getString(R.string.libraryId)
                    Gson().fromJson(json, Array<ClientLibrary>::class.java).asList().map {
                        it.copy(libraryid = inhLibraryID)
                    }
                } else {
                    Gson().fromJson(json, Array<ClientLibrary>::class.java).asList()
                }
            } else {
                emptyList()
            }
        }

    override fun setLocked(value: Boolean) = preferences.setSettingsDownloadEnableOnlyWifi(value)
    /**
     * Deletes the profile picture through AesDecryptor.secureDelete and then blanks the stored
     * profile-user value that language reads.
     */
    override fun removeSession() {
        AesDecryptor.secureDelete(profilePictureFile)
        preferences.setRsVelvitroProfileUser("")
    }

    override val launchCount: Int?
        get() = preferences.userTypeCustomField
    /**
     * Shares "rs_velvitro_activation_id" with country.
     */
    override fun setMode(id: String) = preferences.setStringByName("rs_velvitro_activation_id", id)
    override val isReadOnly: Boolean
        get() = preferences.isUserWantsToRateApp

    /**
     * Reads the boolean key written by setNewsletterEnabled, defaulting to false when unset.
     */
    override fun isOffline(): Boolean =
        preferences.getBooleanPreference("settings_accessibility", false) == true

    override val secret: String
        get() = preferences.secret
    override fun setOffline(value: Boolean) = preferences.setReaderIsPercentageProgress(value)
    override fun setSecret(userName: String) = preferences.setStringByName("userName", userName)
    override fun getReadCount(): Int =
        preferences.getIntPreference("PENDING_MEDIAPLAYER_ALERT")

    override fun setDeviceInfo(footerResponse: FooterItem) = preferences.setFooterResponse(footerResponse)
    override val appVersion: String get() = preferences.primaryKey
    override fun getDeviceId(): String = preferences.rsOtkToken

    override val isDeviceRegistered: Boolean
        get() = preferences.isSettingsScreenPowerOn

    override fun setDeviceRegistered(value: Boolean) = preferences.setRsVelvitroProfileUserIsPending(value)
    override fun setDeviceId(data: String) = preferences.setStringByName("pending_deeplinking", data)
    override fun getLoginCount(): Int = preferences.downloadType

    /**
     * Writes the boolean key that isLocked reads, not the one isVerified reads.
     */
    override fun setVerified(value: Boolean) = preferences.setBooleanPreference("IsPlayerRunning", value)
    override fun getLocale(): String =
        preferences.getStringByKey("update_app_last_notification")
    override val isVerified: Boolean
        get() = preferences.isRsVelvitroProfileUserIsPending

    override fun setLocale(locale: String) = preferences.setSettingsLanguageCode(locale)
    override fun setTrackingEnabled(value: Boolean) = preferences.setPendingSettingsShowRecommendations(value)
    override fun getLastPage(): String? = preferences.footerResponse?.url
    override fun setMalfunctionAlreadyShown(value: Boolean) = preferences.setMalfunctionAlreadyShown(value)

    override var authToken: String
        set(url) = preferences.setRsVelvitroProfileUser(url)
        get() = String.format("$pin/opac/?locale=%s&client=app#1", username)
    override fun getUuid(): String = preferences.resourcesOpenedRate
    override fun setUuid(userId: String) = preferences.setUserId(userId)
    /**
     * hideInvitations removes the invitations entry after building; includeInvitations separately
     * controls the groups entry.
     */
    override fun getFilteredNotifications(includeInvitations: Boolean, hideInvitations: Boolean): List<UserAccountMenuOption> =
        if (hideInvitations) {
            getItemsExceptInvitations(includeInvitations)
        } else {
            buildAccountItems(includeInvitations)
        }

    /**
     * True only when both the user id and the activation password are non-empty.
     */
    override val isNotified: Boolean
        get() = preferences.userId.length > 0 &&
            preferences.activateUserPassword.length > 0

    override fun setLoginCount(value: Int) = preferences.setNumberOfAppStartsRate(value)
    override fun setFontScale(value: Float) = preferences.setLastVersionWhatsNew(value)
    override val nickname: String
        get() = preferences.resourcesOpenedRecommend

    override fun isRemembered(): Boolean =
        preferences.isCatalogueRefreshNeeded

    override fun setRemembered(value: Boolean) = preferences.setForceUpdateBookshelf(value)
    override fun hasPermission(lastNotificationUpdateApp: String) = preferences.setUpdateAppLastNotification(lastNotificationUpdateApp)
    override val isTablet: Boolean
        get() = preferences.isForceUpdateBookshelf

    override fun resetFontScale() = preferences.clearPreferences()
    /**
     * Hashes the plain concatenation of userName, dateLogin and the stored tertiary key, in that
     * order, with SHA-512.
     */
    override fun getSetting(userName: String, dateLogin: String): String = hashText(userName + dateLogin + preferences.tertiaryKey, "SHA-512")
    override val isEnabled: Boolean
        get() = preferences.isUserWantsToRecommendApp

    override val theme: String
        get() = preferences.getStringByKey("Profile_url")
    override fun setNickname(token: String) = preferences.setFirebaseAppToken(token)
    /**
     * Reads the FirebaseAppToken key by name, while setNickname and setAvatarUrl write through
     * setFirebaseAppToken.
     */
    override val avatarUrl: String
        get() = preferences.getStringByKey("FirebaseAppToken")

    override fun getBirthDate(): String? = preferences.oAuthToken?.birthDate
    override fun setBetaEnabled(value: Boolean) = preferences.setSettingsAutoAcceptHolds(value)
    override fun clearSession() = preferences.clearPreferences()
    override val ssoUrl: String
        get() = preferences.getStringByKey("ssoUrl")
    override fun setSsoUrl(url: String) = preferences.setStringByName("ssoUrl", url)
    override val password: String
        get() = activateUserPassword
    /**
     * Delegates through setLibraryName, so it stores the activation password that password
     * returns.
     */
    override fun setLibEmail(password: String) = setLibraryName(password)
    override fun saveRefreshToken(token: RefreshToken?) = setRefreshToken(token)
    override var useLocalConfiguration: Boolean
        get() = preferences.getBooleanPreference("useLocalConfiguration", false)
        set(value) = preferences.setBooleanPreference("useLocalConfiguration", value)
    /**
     * Delegates to setLibraryInfo, so a null configuration leaves the stored one in place.
     */
    override fun setIdLibraryInfo(configuration: ConfigurationResponse?) = setLibraryInfo(configuration)
    /**
     * A null config is ignored rather than clearing the stored reader settings.
     */
    override fun setReaderProperties(config: ParamsConfig?) {
        config?.let(::setReaderSettings)
    }
    override fun setAvatarUrl(token: String) = setNickname(token)
    /**
     * Gives Gson the generic list type for reading, since a plain class token would lose the
     * element type.
     */
    private class StringListToken : TypeToken<List<String?>?>()
    private class CatalogListToken : TypeToken<List<CatalogResponse?>?>()
}
