/*
 * Keeps the app's settings, session tokens, cached server responses and client-library choice in
 * one encrypted SharedPreferences store, opened with a password taken from the KeyVault. Most
 * members are a setter and getter pair over one string key. Objects are written as JSON with Gson
 * and read back with fromJson, which returns null when nothing or an empty string was saved.
 * Writes use commit, so they finish before the call returns. Several members share state:
 * oAuthToken, setOAuthToken and setRefreshToken all use the "RefreshToken" key; rsOtkToken is
 * keyed on the client id from clientLibrary; and getIntPreference defers to downloadType, which
 * can rewrite its own stored value.
 */
package app.util

import android.content.Context
import com.securepreferences.SecurePreferences
import es.velvitro.pichincha.R
import download.DownloadType
import interests.ParamsConfig
import app.security.KeyVault
import app.bookclub.model.BookClubConfigurationResponse
import configuration.ConfigurationResponse
import app.response2.FooterItem
import app.response2.OAuthToken
import app.response2.PatronsResponse
import patrons.PatronsResponseTutors
import config.AppIntroPageConf
import mappers.toRefreshToken
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.RefreshToken
import velvitro.reader.main.model.network.response.ParamsResponse
import tracking.TokenTracker
import com.google.gson.Gson
import java.lang.reflect.Type
import java.util.Locale

/**
 * keyGenManager supplies both the store password and the raw key material that the key getters
 * below return; none of those keys are kept in the store itself.
 */
class AppPreferences(val context: Context, private val keyGenManager: KeyVault) {

    companion object {
    }

    /**
     * Opened once per instance, using the vault key as a String and a file name suffixed with the
     * package name; every accessor below goes through this one instance.
     */
    private val preferences: SecurePreferences = SecurePreferences(
        context, String(keyGenManager.getPreferencesKey()), "com.adobe.reader.preferences_" + context.packageName
    )

    /**
     * Logs the expiry through TokenTracker before storing it. The value -1 is written when a token
     * is cleared, and refreshTokenExpiredDate also returns -1 when nothing was ever stored.
     */
    fun setRefreshTokenExpiredDate(value: Long) {
        TokenTracker.logExpiry(value)
        preferences.edit().putLong("refresh_token_expired_date", value).commit()
    }

    /**
     * Each read goes through clientLibrary, so the stored JSON is parsed again and the forced-id
     * rule is applied again on every call.
     */
    val url2: String
        get() = clientLibrary.url

    fun getUrl() = url2


    val clientId2: String
        get() = clientLibrary.clientId


    // Without a saved library, one is built from the stored url and id with resource defaults
    val clientLibrary: ClientLibrary get() {
        // Gson returns null for a missing key, which leads to the fallback below.
        var library = Gson().fromJson(preferences.getString("ClientLibrary", null), ClientLibrary::class.java)
        if (library == null) {
            library = ClientLibrary()
            library.url = this.preferences.getString("PreferenceLibraryUrl", context.getString(R.string.libraryUrl))
            library.clientId = this.preferences.getString("LibraryId", context.getString(R.string.libraryId))
            library.appsId = listOf("EXAMPLE_CLIENT")
        }
        // When the forceLocalLibraryID resource flag is true, the resource id replaces the client
        // id, even in a saved library. The change applies only to the returned object and is never
        // written back.
        if (this.context.getResources().getBoolean(R.bool.forceLocalLibraryID) as Boolean) {
            library.clientId = context.getResources().getString(R.string.libraryId) as String
        }
        return library
    }

    /**
     * After this call, clientLibrary reads the saved JSON and no longer uses the
     * "PreferenceLibraryUrl" and "LibraryId" fallback keys.
     */
    fun setClientLibrary(clientLibrary: ClientLibrary) {
        this.preferences.edit().putString("ClientLibrary", Gson().toJson(clientLibrary)).commit()
    }

    /**
     * Writes the same "RefreshToken" key that oAuthToken reads and setOAuthToken writes. The
     * expiry is stored as an absolute time in milliseconds: expiresIn seconds times 1000 added to
     * now, so 3600 gives now + 3,600,000.
     */
    fun setRefreshToken(token: RefreshToken?) {
        if (token != null) {
            preferences.edit().putString("RefreshToken", Gson().toJson(token)).commit()
            setRefreshTokenExpiredDate(System.currentTimeMillis() + token.expiresIn * 1000)

            // An empty idToken leaves the previously stored one in place rather than erasing it.
            if (token.idToken.isNotEmpty()) {
                setStringByName("idToken", token.idToken)
            }
        } else {
            // Stores an empty string instead of removing the key. Gson parses that to null, so
            // oAuthToken then falls back to the separate token keys.
            preferences.edit().putString("RefreshToken", "").commit()
            setRefreshTokenExpiredDate(-1)
        }
    }

    /**
     * "settings_download_type" goes through downloadType, so the resource default and the
     * LIMIT_SIZE replacement apply to it. Every other key defaults to 0.
     */
    fun getIntPreference(key: String): Int {
        if (key == "settings_download_type") {
            return downloadType
        }
        return preferences.getInt(key, 0)
    }

    fun setIntPreference(key: String, value: Int) {
        preferences.edit().putInt(key, value).commit()
    }

    fun getLongPref(name: String): Long {
        return preferences.getLong(name, 0)
    }

    /**
     * SETTINGS_MODE
     */
    fun setSettingsMode(value: Boolean) {
        preferences.edit().putBoolean("settings_mode", value).commit()
    }

    val isSettingsMode: Boolean
        get() = preferences.getBoolean("settings_mode", false)

    /**
     * SETTINGS LANGUAGE CODE
     */
    fun setSettingsLanguageCode(languageCode: String) {
        var languageCode = languageCode
        // Normalises two language codes before storing them: "va" is saved as "es" and "iw" as
        // "he". All other codes are stored unchanged.
        if (languageCode == "va") {
            languageCode = "es"
        } else if (languageCode == "iw") {
            languageCode = "he"
        }
        preferences.edit().putString("settings_language_code", languageCode).commit()
    }

    val languageCode: String
        get() {
            // A resource value of "default" means the device locale is used. For example, a device
            // set to French yields "fr" until a code has been saved.
            var defaultValue = context.getString(R.string.languageDefault)
            if (defaultValue == "default") {
                defaultValue = Locale.getDefault().language
            }
            return preferences.getString("settings_language_code", defaultValue)
        }

    /**
     * SETTINGS DOWNLOAD ENABLE ONLY WIFI
     */
    fun setSettingsDownloadEnableOnlyWifi(value: Boolean) {
        preferences.edit().putBoolean("settings_download_enable_only_wifi", value).commit()
    }

    val isSettingsDownloadEnableOnlyWifi: Boolean
        get() = preferences.getBoolean("settings_download_enable_only_wifi", true)

    /**
     * SETTINGS DOWNLOAD TYPE
     */
    fun setDownloadType(type: DownloadType) {
        // Stores the enum's code rather than its position. This matters because downloadType uses
        // the resource default as a position in values().
        preferences.edit().putInt("settings_download_type", type.code).commit()
    }

    // A stored LIMIT_SIZE is replaced by NEVER
    val downloadType: Int
        get() {
            var code: Int
            try {
                // The resource integer is used as an index into DownloadType.values(), not as a
                // code. The result of that lookup is the default only when the key is absent.
                code = preferences.getInt(
                    "settings_download_type",
                    DownloadType.values()[context.getResources().getInteger(R.integer.default_download_type)].code
                )
            } catch (cce: ClassCastException) {
                // Reached when the key holds a value of another type. NEVER is returned, but
                // nothing is written back in this branch.
                code = DownloadType.NEVER.code!!
            }

            if (code == DownloadType.LIMIT_SIZE.code) {
                code = DownloadType.NEVER.code!!
                // A getter with a side effect: it writes NEVER back so later reads skip this step.
                // getIntPreference inherits the same write.
                setDownloadType(DownloadType.NEVER)
            }
            return code
        }

    /**
     * Defaults to true when the setting was never saved.
     */
    val isSettingsAllowTemporaryDataStream: Boolean
        get() = preferences.getBoolean("settings_allow_temporary_data_stream", true)

    fun setSettingsAllowTemporaryDataStream(allowTemporaryDataStream: Boolean) {
        preferences.edit().putBoolean("settings_allow_temporary_data_stream", allowTemporaryDataStream).commit()
    }

    /**
     * Returns an empty string when no session id was saved.
     */
    val sessionId: String
        get() = preferences.getString("sessionId", "")!!

    /**
     * AUTH
     */
    val oAuthToken: OAuthToken?
        get() {

            var token =
                Gson().fromJson(preferences.getString("RefreshToken", null), OAuthToken::class.java)
            // A missing token, or one with a negative expiresIn, is treated as unusable and
            // triggers the fallback.
            if (token == null || token.expiresIn < 0) {
                // Falls back to the separately stored access and refresh tokens
                val accessToken = preferences.getString("OAUTHAccessToken", "")
                val oauthToken = preferences.getString("OAUTHToken", "")

                // Both fallback keys must be non-empty, or the result is null. The rebuilt token
                // carries only the access and refresh values; its other fields keep the OAuthToken
                // defaults.
                if (accessToken!!.isEmpty() || oauthToken!!.isEmpty())
                    return null
                token = OAuthToken()
                token.accessToken = accessToken
                token.refreshToken = oauthToken
            }
            return token
        }

    /**
     * SETTINGS
     */
    fun setSettingsScreenPowerOn(value: Boolean) {
        preferences.edit().putBoolean("settings_screen_power_on", value).commit()
    }


    val isSettingsScreenPowerOn: Boolean
        get() = preferences.getBoolean("settings_screen_power_on", true)


    fun setSettingsAutoAcceptHolds(value: Boolean) {
        preferences.edit().putBoolean("settings_auto_accept_holds", value).commit()
    }


    /**
     * Can only set the flag to true. The only way to reset it here is clearPreferences.
     */
    fun setSettingsAccessibility() {
        preferences.edit().putBoolean("settings_accessibility", true).commit()
    }

    /**
     * Returns an empty string when the key is missing. Gson-backed getters rely on this, because
     * fromJson turns "" into null.
     */
    fun getStringByKey(key: String): String {
        return preferences.getString(key, "")
    }

    fun setStringByName(name: String, value: String) {
        preferences.edit().putString(name, value).commit()
    }

    val isMalfunctionAlreadyShown: Boolean
        get() = preferences.getBoolean("MALFUNCTION_ALREADY_SHOWN", false)

    fun setMalfunctionAlreadyShown(value: Boolean) {
        preferences.edit().putBoolean("MALFUNCTION_ALREADY_SHOWN", value).commit()
    }

    fun setPendingSettingsShowRecommendations(value: Boolean) {
        // The key is spelled exactly as shown, so any reader must use the same spelling.
        preferences.edit().putBoolean("pending_Settigns_show_recommendations", value).commit()
    }

    val isNotificationsPermissionRequested: Boolean
        get() = preferences.getBoolean("NOTIFICATIONS_PERMISSION_REQUESTED", false)

    fun setSettingPending(settingPendingValue: Boolean) {
        preferences.edit().putBoolean("setting_pending", settingPendingValue).commit()
    }

    fun setLastVersionWhatsNew(value: Float) {
        preferences.edit().putFloat("last_version_whats_new", value).commit()
    }

    val lastVersionWhatsNew: Float
        get() = preferences.getFloat("last_version_whats_new", 0f)

    // Clears all preferences except the last seen "what's new" version
    fun clearPreferences() {
        // The version is read before the clear and written back after it, so it is the only key
        // left. Tokens, the client library and all settings are dropped, and clientLibrary falls
        // back to resource defaults.
        val lastVersionWhatsNew = this.lastVersionWhatsNew
        preferences.edit().clear().apply()
        setLastVersionWhatsNew(lastVersionWhatsNew)
    }

    /**
     * Reading this property marks first_time as false. Only the first read after install or after
     * clearPreferences returns true; every later read returns false.
     */
    val isFirstTime: Boolean
        get() {
            val value = preferences.getBoolean("first_time", true)
            clearFirstTime()
            return value
        }

    fun clearFirstTime() {
        preferences.edit().putBoolean("first_time", false).commit()
    }

    fun setNotificationsPermissionRequested(permissionRequested: Boolean) {
        preferences.edit().putBoolean("NOTIFICATIONS_PERMISSION_REQUESTED", permissionRequested).commit()
    }

    /**
     * Always returns true, whatever the commit result.
     */
    fun setUpdateAppLastNotification(lastNotification: String): Boolean {
        preferences.edit().putString("update_app_last_notification", lastNotification).commit()
        return true
    }


    val isCatalogueRefreshNeeded: Boolean get() {
        // The stored value is the time when the next refresh is due. When it was never set (0),
        // this is always true. A value of now plus one hour makes it false for that hour.
        return preferences.getLong("last_refresh_catalogue", 0L) < System.currentTimeMillis()
    }

    fun setLastRefreshCatalogue(value: Long) {
        preferences.edit().putLong("last_refresh_catalogue", value).commit()
    }

    fun setUserId(userId: String) {
        preferences.edit().putString("userId", userId).commit()
    }

    val userId: String get() {
        return preferences.getString("userId", "")
    }

    val userName: String
        get() {
            return preferences.getString("userName", "")
        }

    val lastLogin: Long
        get() = preferences.getLong("lastLogin", 0L)

    /**
     * Each of these key getters asks the KeyVault on every read and wraps the characters in a new
     * String. keyChars returns the array exactly as the vault gives it.
     */
    val primaryKey: String
        get() {
            return String(keyGenManager.getWaldoPassword())
        }

    val secondaryKey: String
        get() {
            return String(keyGenManager.getOpacKey())
        }

    val tertiaryKey: String
        get() {
            return String(keyGenManager.getWaldoKeyHash())
        }

    val keyChars: CharArray
        get() {
            return keyGenManager.getAppKey()
        }

    val secret: String
        get() = String(keyGenManager.getEzproxyKey())

    val refreshTokenExpiredDate: Long
        get() = preferences.getLong("refresh_token_expired_date", -1)

    fun setLongPreference(name: String, value: Long) {
        preferences.edit().putLong(name, value).commit()
    }


    fun setUserTypeCustomField(userType: Int) {
        preferences.edit().putInt("UserTypeCustomField", userType).commit()
    }

    val userTypeCustomField: Int?
        get() {
            // -1 marks "not set" and is returned as null. Storing -1 through the setter also reads
            // back as null.
            val result = preferences.getInt("UserTypeCustomField", -1)
            return if (result == -1) null else result
        }

    fun setRsVelvitroProfileUser(profileUrl: String) {
        preferences.edit().putString("rs_velvitro_profile_user", profileUrl).commit()
    }

    val rsVelvitroProfileUser: String get() {
        return preferences.getString("rs_velvitro_profile_user", "")
    }

    fun setRsVelvitroProfileUserIsPending(value: Boolean) {
        preferences.edit().putBoolean("rs_velvitro_profile_user_is_pending", value).commit()
    }

    val isRsVelvitroProfileUserIsPending: Boolean get() {
        return preferences.getBoolean("rs_velvitro_profile_user_is_pending", false)
    }

    fun setUserWantsToRecommendApp(value: Boolean) {
        preferences.edit().putBoolean("USER_WANTS_TO_RECOMMEND_APP", value).commit()
    }

    /**
     * The recommend and rate flags default to true, and their start counters below default to 0
     * until saved.
     */
    val isUserWantsToRecommendApp: Boolean get() {
        return preferences.getBoolean("USER_WANTS_TO_RECOMMEND_APP", true)
    }

    fun setNumberOfAppStartsRecommend(value: Int) {
        preferences.edit().putInt("NUMBER_OF_APP_STARTS_RECOMMEND", value).commit()
    }

    val numberOfAppStartsRecommend: Int get() {
        return preferences.getInt("NUMBER_OF_APP_STARTS_RECOMMEND", 0)
    }

    fun setUserWantsToRateApp(value: Boolean) {
        preferences.edit().putBoolean("USER_WANTS_TO_RATE_APP", value).commit()
    }

    val isUserWantsToRateApp: Boolean get() {
        return preferences.getBoolean("USER_WANTS_TO_RATE_APP", true)
    }

    fun setNumberOfAppStartsRate(value: Int) {
        preferences.edit().putInt("NUMBER_OF_APP_STARTS_RATE", value).commit()
    }

    val numberOfAppStartsRate: Int get() {
        return preferences.getInt("NUMBER_OF_APP_STARTS_RATE", 0)
    }

    val resourcesOpenedRate: String get() {
        // The elvis operator turns a null read into an empty string.
        return preferences.getString("RESOURCES_OPENED_RATE", "") ?: ""
    }

    fun setResourcesOpenedRate(resources: String) {
        preferences.edit().putString("RESOURCES_OPENED_RATE", resources).commit()
    }

    val resourcesOpenedRecommend: String get() {
        return preferences.getString("RESOURCES_OPENED_RECOMMEND", "") ?: ""
    }

    fun setResourcesOpenedRecommend(resources: String) {
        preferences.edit().putString("RESOURCES_OPENED_RECOMMEND", resources).commit()
    }

    fun setFirebaseAppToken(token: String) {
        preferences.edit().putString("FirebaseAppToken", token).commit()
    }

    val isRsVelvitroUserInterests: Boolean
        get() = preferences.getBoolean("rs_velvitro_user_interests", false)

    fun setRsVelvitroUserInterests(value: Boolean) {
        preferences.edit().putBoolean("rs_velvitro_user_interests", value).commit()
    }

    fun setSelectedSkill(skillId: String) {
        preferences.edit().putString("SelectedSkill", skillId).commit()
    }

    val selectedSkill: String
        get() = preferences.getString("SelectedSkill", "") ?: ""

    fun setPartnerLibraryId(partnerLibraryId: String) {
        preferences.edit().putString("PartnerLibraryId", partnerLibraryId).commit()
    }

    val partnerLibraryId: String
        get() = preferences.getString("PartnerLibraryId", "")

    fun setPatronsResponse(userInfo: PatronsResponse) {
        preferences.edit().putString("PatronsResponse", Gson().toJson(userInfo)).commit()
    }

    val patronsResponse: PatronsResponse?
        get() = Gson().fromJson(preferences.getString("PatronsResponse", null), PatronsResponse::class.java)

    fun setPatronsResponseTutors(patronResponseTutor: List<PatronsResponseTutors>) {
        preferences.edit().putString("PatronsResponseTutors", Gson().toJson(patronResponseTutor)).commit()
    }

    /**
     * Parsed as an array, then converted to a list in stored order. A missing or empty value gives
     * an empty list instead of null.
     */
    val patronsResponseTutors: List<PatronsResponseTutors>
        get() {
            val json = preferences.getString("PatronsResponseTutors", "")
            return if (json.isNotEmpty()) {
                Gson().fromJson(
                    json,
                    Array<PatronsResponseTutors>::class.java
                ).toList()
            } else {
                listOf()
            }
        }

    val vendorNameActivatedUser: String
        get() {
            return preferences.getString("VendorNameActivatedUser_", "")
        }

    fun setActivateUserPassword(value: String) {
        preferences.edit().putString("ActivateUserPassword_", value).commit()
    }

    val activateUserPassword: String
        get() {
            return preferences.getString("ActivateUserPassword_", "")
        }

    /**
     * Written by both setRefreshToken and setOAuthToken, and only when their token carries a
     * non-empty idToken.
     */
    val idToken: String
        get() {
            return preferences.getString("idToken", "")
        }

    /**
     * Returns null when oAuthToken is null, which happens when neither the JSON token nor both
     * fallback keys are present.
     */
    fun token(): String? = oAuthToken?.accessToken

    val appIntroPageConf: AppIntroPageConf? get() {
        // An empty string for a missing key makes Gson return null, so the result is null until a
        // conf has been stored.
        val string = getStringByKey("ConfigurationResponse.AppIntroPageConf")
        return Gson().fromJson(
            string,
            AppIntroPageConf::class.java
        )
    }

    fun setAppIntroPageConf(appIntroPageConf: AppIntroPageConf?) {
        if (appIntroPageConf != null) {
            preferences.edit().putString("ConfigurationResponse.AppIntroPageConf", Gson().toJson(appIntroPageConf)).commit()
        } else {
            // A null argument stores a placeholder object instead of clearing the key, so
            // appIntroPageConf returns non-null afterwards.
            preferences.edit().putString("ConfigurationResponse.AppIntroPageConf", Gson().toJson(
                AppIntroPageConf(0, 0, null, null, null, "", null, null, 0, "", false))).commit()
        }
    }

    fun setConfigurationResponse(configurationResponse: ConfigurationResponse) {
        preferences.edit().putString("ConfigurationResponse", Gson().toJson(configurationResponse)).commit()
    }

    val configurationResponse: ConfigurationResponse? get() {
        return Gson().fromJson(
            preferences.getString("ConfigurationResponse", null),
            ConfigurationResponse::class.java
        )
    }

    fun setParamsResponse(paramsConfig: ParamsConfig?) {
        // Gson serialises a null argument as the text "null", which paramsResponse treats as
        // unset.
        setStringByName("ParamsResponse", Gson().toJson(paramsConfig)!!)
    }

    val paramsResponse: ParamsResponse
        get() {
            val result = preferences.getString("ParamsResponse", "")
            // Uses contains, not equals, so any stored text with the substring "null" anywhere
            // also yields a fresh ParamsResponse instead of parsing.
            return if (result.isEmpty() || result.contains("null")) {
                ParamsResponse()
            } else {
                Gson().fromJson(
                    result,
                    ParamsResponse::class.java
                )
            }


        }

    fun setFooterResponse(footer: FooterItem) {
        preferences.edit().putString("FooterResponse", Gson().toJson(footer)).commit()
    }

    /**
     * Shares "FooterResponse" with footerResponse. This property returns an empty FooterItem when
     * nothing was saved, while footerResponse returns null.
     */
    val footer: FooterItem
        get() {
            val result = preferences.getString("FooterResponse", "")
            return if (result.isNotEmpty()) {
                Gson().fromJson(result, FooterItem::class.java)
            } else {
                FooterItem()
            }

        }

    val footerResponse: FooterItem? get() {
        return Gson().fromJson(preferences.getString("FooterResponse", null), FooterItem::class.java)
    }

    fun setQuanerelSessionCookie(accountId: String, cookie: String) {
        // One cookie is kept per account id, so accounts do not overwrite each other's cookies.
        preferences.edit().putString("QuanerelSessionCookie_$accountId", cookie).commit()
    }

    fun getQuanerelSessionCookie(accountId: String): String {
        return preferences.getString("QuanerelSessionCookie_$accountId", "")
    }

    fun getQuanerelApiKey(): String {
        val apiKey = preferences.getString("QuanerelApiKey", "")
        // A stored key takes precedence. The vault key is only the fallback and is not saved here.
        if (apiKey.isEmpty()) {
            return String(keyGenManager.getQuanerelKey() as CharArray)
        }
        return apiKey
    }

    fun setOAuthToken(token: OAuthToken?) {
        if (token != null) {
            // Converted only for logging. An invalid conversion is reported, but the token is
            // still stored.
            val refreshToken = token.toRefreshToken()
            if (!refreshToken.isValid) {
                TokenTracker.logInvalidToken(refreshToken)
            }
            // Must run before the commit below, because oAuthToken reads the same key and would
            // otherwise return the new token.
            TokenTracker.logPreviousToken(oAuthToken?.toRefreshToken())
            TokenTracker.logStoredToken(refreshToken, "storeRefreshToken")

            preferences.edit().putString("RefreshToken", Gson().toJson(token)).commit()
            // Uses the same expiry calculation as setRefreshToken: expiresIn seconds become
            // milliseconds added to the current time.
            setRefreshTokenExpiredDate(System.currentTimeMillis() + token.expiresIn * 1000)

            if (!token.idToken.isNullOrEmpty()) {
                setStringByName("idToken", token.idToken!!)
            }
        } else {
            // Clearing mirrors setRefreshToken: an empty string makes oAuthToken use its fallback
            // keys, and the expiry is set to -1.
            preferences.edit().putString("RefreshToken", "").commit()
            setRefreshTokenExpiredDate(-1)
        }
    }

    fun setRsAppServiceToken(token: String) {
        preferences.edit().putString("rs_app_service_token", token).commit()
    }

    fun getRsAppServiceToken(): String {
        return preferences.getString("rs_app_service_token", "")
    }

    fun setRsAppServiceExpiredDate(value: Long) {
        preferences.edit().putLong("rs_app_service_expired_date", value).commit()
    }

    fun getRsAppServiceExpiredDate(): Long {
        return preferences.getLong("rs_app_service_expired_date", 0L)
    }

    /**
     * The key includes the current client id, so changing the library through setClientLibrary or
     * the forceLocalLibraryID flag changes which token is seen.
     */
    val rsOtkToken: String get() {
        val clientLibrary = this.clientLibrary
        return preferences.getString("rs_otk_token_" + clientLibrary.clientId, "")
    }

    fun setRsOtkToken(token: String) {
        val clientLibrary = this.clientLibrary
        preferences.edit().putString("rs_otk_token_" + clientLibrary.clientId, token).commit()
    }

    fun setRsOtkTokenExpiredDate(value: Long) {
        // Unlike the token itself, the expiry uses a single key that all client ids share.
        preferences.edit().putLong("rs_otk_token_expired_date", value).commit()
    }

    val rsOtkTokenExpiredDate: Long get() {
        return preferences.getLong("rs_otk_token_expired_date", 0L)
    }

    /**
     * typeToken decides the element type Gson builds. The result is null when the key is missing.
     */
    fun getList(name: String, typeToken: Type): MutableList<Any>? {
        val data = preferences.getString(name, null)
        val res = Gson().fromJson<MutableList<Any>>(data, typeToken)
        return res
    }

    fun setBookClubConfigurationResponse(bookClubConfigurationResponse: BookClubConfigurationResponse) {
        preferences.edit().putString("BookClubConfigurationResponse", Gson().toJson(bookClubConfigurationResponse)).commit()
    }

    val bookClubConfigurationResponse: BookClubConfigurationResponse? get() {
        return Gson().fromJson(
            preferences.getString("BookClubConfigurationResponse", null),
            BookClubConfigurationResponse::class.java
        )
    }

    fun setBooleanPreference(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).commit()
    }

    fun getBooleanPreference(key: String, defaultValue: Boolean?): Boolean {
        // A null default is treated as false.
        return preferences.getBoolean(key, defaultValue ?: false)
    }

    fun setForceUpdateBookshelf(value: Boolean) {
        preferences.edit().putBoolean("FORCE_UPDATE_BOOKSHELF", value).commit()
    }

    val isForceUpdateBookshelf: Boolean get() {
        return preferences.getBoolean("FORCE_UPDATE_BOOKSHELF", false)
    }


    fun setReaderThemeSelected(value: Int) {
        preferences.edit().putInt("READER_THEME_SELECTED", value).commit()
    }

    /**
     * The theme defaults to 0, and percentage progress below defaults to true until saved.
     */
    val readerThemeSelected: Int get() {
        return preferences.getInt("READER_THEME_SELECTED", 0)
    }

    val isReaderIsPercentageProgress: Boolean get() {
        return preferences.getBoolean("READER_IS_PERCENTAGE_PROGRESS", true)
    }

    fun setReaderIsPercentageProgress(value: Boolean) {
        preferences.edit().putBoolean("READER_IS_PERCENTAGE_PROGRESS", value).commit()
    }

}
