/*
 * Holds three StateFlows that the challenge screens share: the active challenges, the detail of
 * the open card, and a pending navigation event. The active challenges are either seeded by the
 * host through onViewCreated or loaded from the patron's goals. Setting or removing a goal reloads
 * them, and each reload rebuilds an open monthly or daily detail so it shows the new numbers. The
 * detail builders copy one challenge into ChallengeDetailUiState, tagged with its Footer kind.
 * Views set an event, act on it, then call onNavigationDone to clear it.
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import analytics.Analytics
import challenges.ChallengeCardUseCase
import challenges.ChallengeListUseCase
import challenges.mapper.toDailyChallengeUI
import challenges.mapper.toMonthlyChallengeUI
import challenges.mapper.toRecordAdapterModel
import challenges.usecases.GetPersonalChallengesUseCase
import challengetypes.ChallengeStatus
import challengetypes.Footer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import reader.usecases.GetLoanStatusUseCase
import velvitro.reader_kotlin.ui.challenges.models.AdminChallengesUI
import velvitro.reader_kotlin.ui.challenges.models.DailyChallengeUI
import velvitro.reader_kotlin.ui.challenges.models.MonthlyChallengeUI
import velvitro.reader_kotlin.ui.challenges.models.PastDaysChallengeUI
import velvitro.reader_kotlin.ui.challenges.models.TitlesChallengeUI
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The patron's active challenges: the own monthly and daily goals (set, edited or removed here)
 * and the library's challenges for everyone or for the patron's group; the detail of the card
 * opened, and the way from it to its titles or to the search.
 */
class ActiveChallengesViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getPersonalChallenges: GetPersonalChallengesUseCase,
    private val setChallenge: ChallengeCardUseCase,
    private val deleteChallenge: ChallengeListUseCase,
    private val getConfiguration: GetLoanStatusUseCase,
    private val analytics: Analytics
) : ScopedViewModel(uiDispatcher) {

    /**
     * isLoading starts true. onViewCreated() reads that as "nothing held yet" when it decides
     * whether to load.
     */
    data class ChallengeUiState(
        val isLoading: Boolean = true,
        val isError: Boolean = false,
        val monthlyChallenge: MonthlyChallengeUI? = null,
        val dailyChallenge: DailyChallengeUI? = null,
        val adminGlobalChallenge: AdminChallengesUI? = null,
        val adminAssignedChallenge: AdminChallengesUI? = null
    )

    /**
     * The open card's detail: titleCount is the goal, contentCount how far the patron is; days and
     * progress (the daily goal) only for the daily goal; titles and records for the challenges
     * that count titles.
     */
    data class ChallengeDetailUiState(
        val type: Footer = Footer.NONE,
        val title: String = "",
        val completed: Boolean = false,
        val titles: List<TitlesChallengeUI>? = null,
        val titleCount: Int = 0,
        val summaryText: String = "",
        val contentCount: Int = 0,
        val status: ChallengeStatus? = null,
        val createdBy: String = "",
        val days: List<PastDaysChallengeUI>? = null,
        val progress: Float? = null,
        val records: List<RecordAdapterModel>? = null
    )

    sealed class NavigationEvent {
        data class OpenRecord(val recordId: String) : NavigationEvent()
        object OpenSearch : NavigationEvent()
        data class OpenRecordSearch(val query: String) : NavigationEvent()
    }

    /**
     * A null event means nothing is pending; onNavigationDone sets it back to that.
     */
    data class NavigationState(val event: NavigationEvent? = null)

    private val _challengeState = MutableStateFlow(ChallengeUiState())
    val challengeState: StateFlow<ChallengeUiState> = _challengeState

    private val _challengeDetailState = MutableStateFlow(ChallengeDetailUiState())
    val challengeDetailState: StateFlow<ChallengeDetailUiState> = _challengeDetailState

    private val _navigationState = MutableStateFlow(NavigationState())
    val navigationState: StateFlow<NavigationState> = _navigationState

    /**
     * Seeds the screen with the challenges its host loaded.
     */
    fun onViewCreated(
        monthly: MonthlyChallengeUI?,
        daily: DailyChallengeUI?,
        adminGlobal: AdminChallengesUI?,
        adminAssigned: AdminChallengesUI?
    ) {
        // Marks the challenges as loaded without error and replaces everything held, nulls
        // included.
        _challengeState.value = ChallengeUiState(false, false, monthly, daily, adminGlobal, adminAssigned)
    }

    /**
     * A screen opened with no challenges handed to it keeps those already held, and loads the
     * patron's goals when it holds none yet.
     */
    fun onViewCreated() {
        // isLoading turns false after a seed, a successful load or a failed one, so later calls do
        // nothing and a failure is not retried here.
        if (_challengeState.value.isLoading) loadPersonalChallenges()
    }

    /**
     * onStart shows loading before the request. catch ends loading with an error and keeps the
     * challenges already held. Each value replaces only the monthly and daily goals and keeps the
     * library's challenges.
     */
    private fun loadPersonalChallenges() = launch {
        getPersonalChallenges()
            .onStart { _challengeState.update { it.copy(isLoading = true, isError = false) } }
            .catch { _challengeState.update { it.copy(isLoading = false, isError = true) } }
            .collect { personal ->
                _challengeState.update {
                    it.copy(
                        isLoading = false,
                        monthlyChallenge = personal.monthly?.toMonthlyChallengeUI(),
                        dailyChallenge = personal.daily?.toDailyChallengeUI()
                    )
                }
                // Runs after the state holds the new goals, so the rebuilt detail reads them.
                refreshOpenDetail()
            }
    }

    /**
     * Sets a goal (minutes a day, or titles a month), or changes it (edit).
     */
    fun setPersonalChallenge(isDaily: Boolean, goal: Int, edit: Boolean) = launch {
        // Tracked before the request starts, so a failed request is tracked too.
        analytics.trackEvent(if (isDaily) "EVENT_CHALLENGES_DAILY_SET" else "EVENT_CHALLENGES_MONTHLY_SET")
        val request: Flow<Any?> =
            if (isDaily) setChallenge.setDailyChallenge(goal, edit) else setChallenge.setMonthlyChallenge(goal, edit)
        // The response value is ignored: every emission triggers a full reload, while a failure
        // only sets isError.
        request.catch { _challengeState.update { it.copy(isError = true) } }
            .collect { loadPersonalChallenges() }
    }

    fun removePersonalChallenge(isDaily: Boolean) = launch {
        deleteChallenge.deletePersonalChallenge(isDaily)
            .catch { _challengeState.update { it.copy(isError = true) } }
            .collect {
                val removed = if (isDaily) Footer.DAILY else Footer.MONTH
                // If the open detail shows the goal just removed, it is reset to the default. Its
                // type then becomes NONE, so refreshOpenDetail does not rebuild it.
                if (_challengeDetailState.value.type == removed) _challengeDetailState.value = ChallengeDetailUiState()
                loadPersonalChallenges()
            }
    }

    fun onClickDetailMonth(monthly: MonthlyChallengeUI?) {
        monthly ?: return
        // completed compares current with goal, not with total; for example 3 finished with a goal
        // of 3 gives true.
        _challengeDetailState.value = ChallengeDetailUiState(
            type = Footer.MONTH,
            title = monthly.name,
            completed = monthly.current >= monthly.goal,
            titles = monthly.titles,
            titleCount = monthly.goal,
            contentCount = monthly.current,
            createdBy = handlePreferences.userName,
            records = monthly.titles.map { it.toRecordAdapterModel() }
        )
    }

    fun onClickDetailDay(daily: DailyChallengeUI?) {
        daily ?: return
        // For example 20 minutes against a total of 30 gives completed false, titleCount 30 and
        // contentCount 20; progress carries the total as 30f.
        _challengeDetailState.value = ChallengeDetailUiState(
            type = Footer.DAILY,
            title = daily.title,
            completed = daily.current >= daily.total,
            titleCount = daily.total,
            contentCount = daily.current,
            createdBy = handlePreferences.userName,
            days = daily.days,
            progress = daily.total.toFloat()
        )
    }

    fun onClickDetailAdmin(admin: AdminChallengesUI?, isGlobal: Boolean) {
        admin ?: return
        // status is parsed by ChallengeStatus.from. createdBy is the configured library code, or
        // empty when the configuration or its code is null.
        _challengeDetailState.value = ChallengeDetailUiState(
            type = if (isGlobal) Footer.ADMIN_GLOBAL else Footer.ADMIN_ASSIGNED,
            title = admin.title,
            completed = admin.current >= admin.total,
            titles = admin.titles,
            titleCount = admin.total,
            summaryText = admin.description,
            contentCount = admin.current,
            status = ChallengeStatus.from(admin.status),
            createdBy = getConfiguration()?.libraryCode.orEmpty(),
            records = admin.titles.map { it.toRecordAdapterModel() }
        )
    }

    /**
     * Opens the detail of a card by its kind, from the challenges held.
     */
    fun onChallengeTypeSelected(type: Footer) {
        val state = _challengeState.value
        // A kind whose challenge is null leaves the current detail unchanged, because each builder
        // returns early on null; NONE clears the detail.
        when (type) {
            Footer.MONTH -> onClickDetailMonth(state.monthlyChallenge)
            Footer.DAILY -> onClickDetailDay(state.dailyChallenge)
            Footer.ADMIN_GLOBAL -> onClickDetailAdmin(state.adminGlobalChallenge, true)
            Footer.ADMIN_ASSIGNED -> onClickDetailAdmin(state.adminAssignedChallenge, false)
            Footer.NONE -> _challengeDetailState.value = ChallengeDetailUiState()
        }
    }

    private fun refreshOpenDetail() {
        val type = _challengeDetailState.value.type
        // Only the personal goals are rebuilt, because a personal reload changes nothing else; a
        // library challenge's detail stays as it is.
        if (type == Footer.MONTH || type == Footer.DAILY) onChallengeTypeSelected(type)
    }

    fun onNavigationRecord(recordId: String) {
        _navigationState.value = NavigationState(NavigationEvent.OpenRecord(recordId))
    }

    /**
     * A challenge with no titles yet leads to the whole catalog to find some.
     */
    fun sendRequestSearch() {
        _navigationState.value = NavigationState(NavigationEvent.OpenSearch)
    }

    fun onNavigationToRecords(titles: List<TitlesChallengeUI>) {
        // Ids are joined with commas; for example titles with ids "7" and "9" give the query
        // "7,9".
        _navigationState.value = NavigationState(NavigationEvent.OpenRecordSearch(titles.joinToString(",") { it.id }))
    }

    fun onNavigationDone() {
        _navigationState.value = NavigationState()
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }
}
