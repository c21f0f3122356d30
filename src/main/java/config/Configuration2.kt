/*
 * Collects the library's settings for the signed-in patron in one immutable value. Its defaults
 * describe a library that offers almost nothing: nearly every flag is off, and only canEditProfile
 * and accessToLoans default to on. Public properties are read directly, while the private ones are
 * reached through the accessor functions below. gamification, borrowSettings and features default
 * to their own empty instances rather than null, so their members can be read without a null
 * check. The other nested groups are nullable and need one.
 */
package config

import velvitro.reader_kotlin.ui.catalog.domain.BannerUi
import interests.UserInterests

/**
 * The library's configuration for the signed-in patron: what the app offers and how it shows it.
 * Texts are already in the app's language.
 */
data class Configuration2(
    val libraryCode: String? = null,
    val password: String? = null,
    val planType: String? = null,
    val profile: Profile? = null,
    val canEditProfile: Boolean = true,
    val canInvite: Boolean = false,
    val canDelete: Boolean = false,
    val deleteAccountUrl: String? = null,
    val hasVirtualCard: Boolean = false,
    val maxInvitations: Int = 0,
    val libraryEntries: List<LibraryEntry>? = null,
    val isExpired: Boolean = false,
    val license: String? = null,
    val isExternalLogin: Boolean = false,
    val externalLoginUrl: String = "",
    val menu: Menu? = null,
    val isMenuEnabled: Boolean = false,
    val userInterests: UserInterests? = null,
    val appIntroPageConf: AppIntroPageConf? = null,
    val isAutoPlay: Boolean = false,
    val learning: Learning? = null,
    val gamification: Gamification = Gamification(),
    val borrowSettings: BorrowSettings = BorrowSettings(),
    val clientConfig: ClientConfig? = null,
    val features: Features = Features(),
    val isCatalogEnabled: Boolean = false,
    val isSearchEnabled: Boolean = false,
    val isListsEnabled: Boolean = false,
    val isPublicListsEnabled: Boolean = false,
    val isHistoryEnabled: Boolean = false,
    val isStatisticsEnabled: Boolean = false,
    val isChallengesEnabled: Boolean = false,
    val isClubsEnabled: Boolean = false,
    val isExternalLinkEnabled: Boolean = false,
    val externalLinkUrl: String = "",
    val helpUrl: String = "",
    val privacyUrl: String? = null,
    val termsUrl: String? = null,
    val registerUrl: String? = null,
    val isZendeskEnabled: Boolean = false,
    val isReturnLoanEnabled: Boolean = false,
    val isReportErrorEnabled: Boolean = false,
    val isCatalogInfoEnabled: Boolean = false,
    val canSuggest: Boolean = false,
    private val bookClubName: String? = null,
    private val supportMessage: String = "",
    private val showHolds: Boolean = false,
    private val showAccessibility: Boolean = false,
    private val showRecommendations: Boolean = false,
    private val showTotalCopies: Boolean = false,
    private val showAvailableCopies: Boolean = false,
    private val showNumCheckouts: Boolean = false,
    private val showTotalVisits: Boolean = false,
    private val streamingEnabled: Boolean = false,
    private val learningEnabled: Boolean = false,
    private val rated: Boolean = false,
    private val exportHistoryEnabled: Boolean = false,
    private val availabilityEnabled: Boolean = false,
    private val accessToLoans: Boolean = true,
    private val themeNames: Map<String, String>? = null,
    private val bannerSlides: List<BannerUi>? = null,
    private val slideSeconds: Int? = null
) {
    // This is the only accessor that changes its value: a missing name becomes an empty string,
    // while the other accessors return their property as it is.
    fun bookClubName() = bookClubName.orEmpty()
    fun supportMessage() = supportMessage
    // The show flags below all default to off, so a configuration without them hides each of these
    // elements.
    fun showHolds() = showHolds
    fun showAccessibility() = showAccessibility
    fun showRecommendations() = showRecommendations
    fun showTotalCopies() = showTotalCopies
    fun showAvailableCopies() = showAvailableCopies
    fun showNumCheckouts() = showNumCheckouts
    fun showTotalVisits() = showTotalVisits
    fun isStreamingEnabled() = streamingEnabled
    fun isLearningEnabled() = learningEnabled
    fun isRated() = rated
    fun isExportHistoryEnabled() = exportHistoryEnabled
    fun isAvailabilityEnabled() = availabilityEnabled
    // This defaults to true, unlike every other private flag, so a configuration that does not
    // carry this setting still grants access to loans.
    fun hasAccessToLoans() = accessToLoans
    // These three may return null when the library sent nothing for them, and callers must handle
    // that case themselves.
    fun getThemeNames() = themeNames
    fun getBannerSlides() = bannerSlides
    fun getSlideSeconds() = slideSeconds

    /** type is a ProfileType name. */
    data class Profile(val type: String = ProfileType.DEFAULT.toString())

    /** A partner library and its login parameters, such as "EXTERNAL_URL=<url>callback...". */
    data class LibraryEntry(val libraryId: String = "", val params: List<String>? = null)

    // items is nullable with no empty default, so callers must check for null before iterating
    // over it.
    data class Menu(val items: List<String>? = null)

    // Both levels are nullable, so reading the label means checking learning and then score.
    data class Learning(val score: Score? = null)

    data class Score(val label: String? = null)

    // Both switches default to off when gamification is left at its default instance.
    data class Gamification(val isRankingEnabled: Boolean = false, val isScoreEnabled: Boolean = false)

    /** loanCode names the loan wording the buttons use. */
    data class BorrowSettings(val loanCode: String? = null)

    /** A search filter the library adds: its name, values and url. */
    data class ClientConfig(val name: String? = null, val items: List<String>? = null, val url: String? = null)

    // Both features default to off, and the default instance keeps this group non-null.
    data class Features(val isNotificationsEnabled: Boolean = false, val isRssEnabled: Boolean = false)
}
