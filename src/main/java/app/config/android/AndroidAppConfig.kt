package app.config.android

import android.content.Context
import app.download.ResourceDataSource
import es.velvitro.pichincha.R

/**
 * Every value is read from app resources on each call and never cached here, so it follows the
 * current configuration's resource qualifiers.
 */
class AndroidAppConfig(private val context: Context) : ResourceDataSource {

    override fun forceSetStreamingForEbook(): Boolean =
        context.resources.getBoolean(R.bool.forceSetStreamingForEbook)

    override fun addRecordBookInfo(): Boolean =
        context.resources.getBoolean(R.bool.addRecordBookInfo)

    override fun sendTokensOnLogout(): Boolean =
        context.resources.getBoolean(R.bool.sendTokensOnLogout)

    override fun showRecommendationsSettings(): Boolean =
        context.resources.getBoolean(R.bool.showRecommendationsSettings)

    override fun allowEmptyAccessibilityMetadata(): Boolean =
        context.resources.getBoolean(R.bool.allow_empty_accessibility_metadata)

    override fun hiddenStatusUpdate(): Boolean =
        context.resources.getBoolean(R.bool.hiddenStatusUpdate)

    /**
     * Separate from maxFacetsValuesSearch, which reads its own resource limit.
     */
    override fun maxFacetsValues(): Int =
        context.resources.getInteger(R.integer.MAX_FACETS_VALUES)

    override fun teaserUrl(): String =
        context.resources.getString(R.string.teaserURL)

    /**
     * An empty resource array yields an empty list.
     */
    override fun hiddenBadges(): List<Int> =
        context.resources.getIntArray(R.array.hidden_badges).toList()

    override fun isBrandingTest(): Boolean =
        context.resources.getBoolean(R.bool.isBrandingTest)

    override fun maxFacetsValuesSearch(): Int =
        context.resources.getInteger(R.integer.MAX_FACETS_VALUES_SEARCH)

    override fun hasUserTypeCustomField(): Boolean =
        context.resources.getBoolean(R.bool.hasUserTypeCustomField)

    // "app" when no custom client id is configured, otherwise "and".
    override fun clientType(): String =
        if (getCustomClientId().isEmpty()) {
            "app"
        } else {
            "and"
        }

    override fun showShareActionInUserLists(): Boolean =
        context.resources.getBoolean(R.bool.showShareActionInUserLists)

    override fun openNotificationsInNotificationSection(): Boolean =
        context.resources.getBoolean(R.bool.open_notifications_in_notification_section)

    /**
     * The resource holds the hide flag, so hideWhatsNew set to true makes this return false.
     */
    override fun showWhatsNew(): Boolean =
        !context.resources.getBoolean(R.bool.hideWhatsNew)

    override fun hiddenHolds(): Boolean =
        context.resources.getBoolean(R.bool.hiddenHolds)

    override fun shareApp(): Boolean =
        context.resources.getBoolean(R.bool.shareApp)

    /**
     * Read fresh on each call; clientType relies on whether this string is empty.
     */
    fun getCustomClientId() : String {
        return context.resources.getString(R.string.customClientId)
    }

}
