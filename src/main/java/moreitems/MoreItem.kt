/*
 * Lists the sections of the More menu, each pairing a string resource for its title with a
 * drawable for its icon. The @StringRes and @DrawableRes annotations let lint flag an id of the
 * wrong kind.
 */
package moreitems

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import es.velvitro.pichincha.R

/**
 * An entry of the "More" menu, with the title and icon the drawer gives the same section.
 */
enum class MoreItem(@StringRes val title: Int, @DrawableRes val icon: Int) {
    /**
     * values() and ordinal follow this declaration order, so adding an entry in the middle or
     * moving one shifts the ordinal of every entry after it.
     */
    HOLD(R.string.HOLDS, R.drawable.i_holds_24),
    EVENTS(R.string.EVENTS_TITLE, R.drawable.i_calendar_24),
    PURCHASE_SUGGESTION(R.string.CONTENT_SUGGESTIONS_TITLE, R.drawable.i_suggestion_24),
    HISTORY(R.string.HISTORY_TITLE, R.drawable.i_loan_history_24),
    STATISTICS(R.string.STATISTICS, R.drawable.i_statistics_24),
    CHALLENGES(R.string.CHALLENGES_SECTION_TITLE, R.drawable.i_challenge_24),
    GAMIFICATION(R.string.GAMIFICATION_SECTION_TITLE, R.drawable.i_medal_24),
    NOTIFICATIONS(R.string.NOTIFICATION_SECTION_NAME, R.drawable.i_notifications_24),
    BOOK_CLUB(R.string.BOOK_CLUB, R.drawable.i_bookclub_24),
    CAREER_PLAN(R.string.CAREER_PLANS_TITLE, R.drawable.ic_i_career_plan_24),
    ONBOARDING(R.string.ONBOARDING_TITLE, R.drawable.i_tastes_24),
    INTRODUCTION(R.string.INTRODUCTORY_PAGE_TITLE, R.drawable.i_intro_24),
    SETTINGS(R.string.SETTINGS, R.drawable.i_setting_24),
    ACCOUNT(R.string.ACCOUNT_TITLE, R.drawable.i_user_24),
    INVITATION(R.string.GUESTS_SECTION_TITLE, R.drawable.ic_guest_24),
    HELP(R.string.HELP, R.drawable.i_help_24),
    SUPPORT(R.string.SUPPORT_SECTION_TITLE, R.drawable.i_support_agent_24),
    INFO(R.string.ABOUT_TITLE, R.drawable.i_info_24)
}
