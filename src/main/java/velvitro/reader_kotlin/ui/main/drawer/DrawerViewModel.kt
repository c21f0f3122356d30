/*
 * Builds the side drawer's state from three sources: the configuration, read once in the
 * initializer, and two flows, one for visibility items and one for the patron's groups, each
 * folded into the single State value. The screen reads State only through its functions, which
 * turn the private fields into section visibility, the group entry and the support client id. The
 * navigation flow holds one Section at a time until the screen calls onNavigationDone.
 */
package velvitro.reader_kotlin.ui.main.drawer

import analytics.Analytics
import app.utils.AppUtils
import config.AppInterests
import config.Configuration2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.NetworkHandler
import reader.usecases.GetLoanStatusUseCase
import reader.usecases.GetSettingsUseCase
import usecases.GetSummaryUseCase
import usergroups.mapping.toUserGroupsUi
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi

/**
 * The side drawer: which sections the library offers, the patron's groups for the account entry,
 * whether the drawer is collapsed, and the library's support chat.
 */
class DrawerViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getConfiguration: GetLoanStatusUseCase,
    private val getVisibilityItems: GetSettingsUseCase,
    private val getUserGroups: GetSummaryUseCase,
    private val analytics: Analytics,
    private val networkHandler: NetworkHandler,
    private val showIntroductionOnMenu: Boolean
) : ScopedViewModel(uiDispatcher) {

    enum class Section {
        CATALOG, SEARCH, BOOKSHELF, LIST, HISTORY, HOLD, CAREER_PLAN, PURCHASE_SUGGESTION,
        STATISTICS, BOOK_CLUB, INTRODUCTION, ONBOARDING, SHARE, NOTIFICATIONS, CHALLENGES,
        GAMIFICATION, SETTINGS, HELP, SUPPORT, INFO, INVITATION, EVENTS
    }

    /**
     * configuration, introductionVisible and groups are private, so the screen can reach them only
     * through the functions below.
     */
    data class State(
        private val configuration: Configuration2? = null,
        private val introductionVisible: Boolean = false,
        private val groups: UserGroupsUi? = null,
        val isCollapsed: Boolean = false
    ) {
        /**
         * Null groups give false, because null == true is false; otherwise at least one of the two
         * lists must be non-empty.
         */
        fun showGroup() = groups?.primaryGroups()?.isNotEmpty() == true || groups?.secondaryGroups()?.isNotEmpty() == true

        fun availableGroups(): UserGroupsUi? = groups

        /** The library's client id, which the support chat names. */
        fun supportConfig(): String = configuration?.libraryCode.orEmpty()

        /**
         * While configuration is null every flag except introduction is false. For example,
         * gamification with only ranking enabled gives gamification = true and fullGamification =
         * false, since the latter looks at score alone.
         */
        fun toVisibility() = AppInterests(
            bookClub = configuration?.isClubsEnabled == true,
            statistics = configuration?.isStatisticsEnabled == true,
            help = configuration?.helpUrl?.isNotEmpty() == true,
            purchaseSuggestion = configuration?.menu?.items?.contains("suggestions") == true,
            introduction = introductionVisible,
            hold = configuration?.showHolds() == true,
            onboarding = configuration?.userInterests != null,
            challenges = configuration?.isChallengesEnabled == true,
            careerPlan = configuration?.isLearningEnabled() == true,
            invitations = configuration?.canInvite == true,
            gamification = configuration?.gamification?.let { it.isRankingEnabled || it.isScoreEnabled } == true,
            fullGamification = configuration?.gamification?.isScoreEnabled == true,
            support = configuration?.isZendeskEnabled == true || configuration?.supportMessage()?.isNotEmpty() == true
        )
    }

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> get() = _state

    private val _navigation = MutableStateFlow<Section?>(null)
    val navigation: StateFlow<Section?> get() = _navigation

    init {
        initScope()
        // Set before either collector starts, so the first State the screen sees already carries
        // the configuration.
        _state.update { it.copy(configuration = getConfiguration()) }
        launch {
            // The introduction entry needs both the constructor flag and the items' own flag; null
            // items count as hidden.
            getVisibilityItems().catch { analytics.recordError(it) }.collect { items ->
                _state.update { it.copy(introductionVisible = showIntroductionOnMenu && items?.isIntroductionVisible() == true) }
            }
        }
        launch {
            // A failing flow is recorded and groups stay null, so showGroup() stays false.
            getUserGroups.getSummary().catch { analytics.recordError(it) }.collect { groups ->
                _state.update { it.copy(groups = groups.toUserGroupsUi()) }
            }
        }
    }

    /**
     * The StateFlow hands its current value to every new collector, so a section left set here
     * would be delivered again when the screen collects anew.
     */
    fun onNavigationDone() {
        _navigation.value = null
    }

    fun onSupportClicked() {
        analytics.logEvent("DRAWER_SUPPORT")
        // Offline, the click is still logged but no chat opens; with no configuration the client
        // id passed is an empty string.
        if (networkHandler.isAvailable()) AppUtils.showZendeskChat(state.value.supportConfig(), context)
    }

    fun onChangeCollapseState() = _state.update { it.copy(isCollapsed = !it.isCollapsed) }
}
