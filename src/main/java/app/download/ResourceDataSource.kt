/*
 * Declares accessors only, each taking no arguments and answering a flag, a number, a text or, for
 * hiddenBadges, a list of numbers. Callers such as RankingEntry read them through this interface,
 * so the values come from whatever implementation is supplied.
 */
package app.download

/**
 * The app's build-time settings (bool, integer and string resources) as the repositories ask for
 * them.
 */
interface ResourceDataSource {
    fun getCurrent(): Boolean
    fun addRecordBookInfo(): Boolean
    fun isDeviceRegistered(): Boolean
    fun isAvailable(): Boolean
    fun allowEmptyAccessibilityMetadata(): Boolean
    fun isUnavailable(): Boolean
    fun getLanguage(): Int
    fun getTeaserUrl(): String
    fun hiddenBadges(): List<Int>
    fun isBrandingTest(): Boolean
    fun getCount(): Int
    fun hasCustomLoginField(): Boolean
    fun getClientKey(): String
    fun hasResources(): Boolean
    fun openNotificationsInNotificationSection(): Boolean
    fun isWhatsNewEnabled(): Boolean
    fun hiddenHolds(): Boolean
    fun shareApp(): Boolean
    fun externalLoginParam(): String
    fun isWaldoLoginEnabled(): Boolean
    fun isNetworkAvailable(): Boolean
    fun useDefaultStream(): Boolean
}
