package features

/**
 * Which sections of the app the library's configuration turns on for this patron.
 */
data class FeatureFlags(
    val isCatalogEnabled: Boolean,
    val isMarketplaceEnabled: Boolean,
    val isBookshelfEnabled: Boolean,
    val isSearchEnabled: Boolean,
    val isHelpEnabled: Boolean,
    val isGuestUser: Boolean,
    val isListsEnabled: Boolean,
    val isAudioEnabled: Boolean,
    val isOfflineAvailable: Boolean,
    val isVideoEnabled: Boolean,
    val isHistoryEnabled: Boolean,
    val isNotificationsEnabled: Boolean,
    val isExternalLinkEnabled: Boolean,
    val isSupportEnabled: Boolean,
    val externalLinkVisibility: ViewVisibility,
    val isStatisticsEnabled: Boolean = false,
    val isChallengesEnabled: Boolean = false,
    val isClubsEnabled: Boolean = false,
    val isRssEnabled: Boolean = false
)
