/*
 * Holds one switch per drawer section and exposes each through an accessor, so callers outside can
 * read the switches but not set them. In a value built with no arguments every section is off
 * except settings.
 */
package config

/**
 * Which of the drawer's sections the library offers the patron.
 */
data class AppInterests(
    private val bookClub: Boolean = false,
    private val statistics: Boolean = false,
    private val help: Boolean = false,
    private val settings: Boolean = true,
    private val purchaseSuggestion: Boolean = false,
    private val introduction: Boolean = false,
    private val hold: Boolean = false,
    private val onboarding: Boolean = false,
    private val challenges: Boolean = false,
    private val careerPlan: Boolean = false,
    private val invitations: Boolean = false,
    private val gamification: Boolean = false,
    private val fullGamification: Boolean = false,
    private val support: Boolean = false
) {
    /**
     * The properties are private, so these functions are the only way other code reads them; each
     * returns its switch unchanged.
     */
    fun showBookClub() = bookClub
    fun showStatistics() = statistics
    fun showHelp() = help
    fun showSettings() = settings
    fun showPurchaseSuggestion() = purchaseSuggestion
    fun showIntroduction() = introduction
    fun showHold() = hold
    fun showOnboarding() = onboarding
    fun showChallenges() = challenges
    fun showCareerPlan() = careerPlan
    fun showInvitations() = invitations
    fun showGamification() = gamification
    /**
     * Reads fullGamification alone, independent of showGamification, so either switch can be on
     * while the other is off.
     */
    fun hasFullGamification() = fullGamification
    fun showSupport() = support
}
