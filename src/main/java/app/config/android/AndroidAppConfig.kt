package app.config.android

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.download.ResourceDataSource
import app.security.KeyVault
import es.velvitro.pichincha.R

/**
 * Every value is read from app resources on each call and never cached here, so it follows the
 * current configuration's resource qualifiers.
 */
class AndroidAppConfig(private val context: Context) : ResourceDataSource {

    override fun getCurrent(): Boolean =
        context.resources.getBoolean(R.bool.forceSetStreamingForEbook)

    override fun addRecordBookInfo(): Boolean =
        context.resources.getBoolean(R.bool.addRecordBookInfo)

    override fun isDeviceRegistered(): Boolean =
        context.resources.getBoolean(R.bool.sendTokensOnLogout)

    override fun isAvailable(): Boolean =
        context.resources.getBoolean(R.bool.showRecommendationsSettings)

    override fun allowEmptyAccessibilityMetadata(): Boolean =
        context.resources.getBoolean(R.bool.allow_empty_accessibility_metadata)

    override fun isUnavailable(): Boolean =
        context.resources.getBoolean(R.bool.hiddenStatusUpdate)

    /**
     * Separate from getCount, which reads its own resource limit.
     */
    override fun getLanguage(): Int =
        context.resources.getInteger(R.integer.MAX_FACETS_VALUES)

    override fun getTeaserUrl(): String =
        context.resources.getString(R.string.teaserURL)

    /**
     * An empty resource array yields an empty list.
     */
    override fun hiddenBadges(): List<Int> =
        context.resources.getIntArray(R.array.hidden_badges).toList()

    override fun isBrandingTest(): Boolean =
        context.resources.getBoolean(R.bool.isBrandingTest)

    override fun getCount(): Int =
        context.resources.getInteger(R.integer.MAX_FACETS_VALUES_SEARCH)

    override fun hasCustomLoginField(): Boolean =
        context.resources.getBoolean(R.bool.hasUserTypeCustomField)

    // "app" when no custom client id is configured, otherwise "and".
    override fun getClientKey(): String =
        if (getCustomClientId().isEmpty()) {
            "app"
        } else {
            "and"
        }

    override fun hasResources(): Boolean =
        context.resources.getBoolean(R.bool.showShareActionInUserLists)

    override fun openNotificationsInNotificationSection(): Boolean =
        context.resources.getBoolean(R.bool.open_notifications_in_notification_section)

    /**
     * The resource holds the hide flag, so hideWhatsNew set to true makes this return false.
     */
    override fun isWhatsNewEnabled(): Boolean =
        !context.resources.getBoolean(R.bool.hideWhatsNew)

    override fun hiddenHolds(): Boolean =
        context.resources.getBoolean(R.bool.hiddenHolds)

    override fun shareApp(): Boolean =
        context.resources.getBoolean(R.bool.shareApp)

    // The external login sends the same client key as the other logins.
    override fun externalLoginParam(): String = getClientKey()

    // Device ("waldo_") logins need the waldo password from the key store.
    override fun isWaldoLoginEnabled(): Boolean = KeyVault(context).getWaldoPassword().isNotEmpty()

    override fun isNetworkAvailable(): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Read fresh on each call; getClientKey relies on whether this string is empty.
     */
    fun getCustomClientId() : String {
        return context.resources.getString(R.string.customClientId)
    }

    /**
     * No resource forces a book's default stream, so a book split in streams opens stream by stream.
     */
    override fun useDefaultStream(): Boolean = false
}
