/*
 * Loads the challenges section into two StateFlows. activeState combines the personal goals with
 * the library's challenges. history holds one page of ended challenges at a time. totalPages is
 * updated from each history response and limits which later pages are requested. A failed history
 * load sets the error on activeState, which the section watches.
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import challenges.ChallengesHistoryUseCase
import challenges.ChallengesUseCase
import challenges.mapper.toAdminChallengesUI
import challenges.mapper.toDailyChallengeUI
import challenges.mapper.toMonthlyChallengeUI
import challenges.usecases.GetPersonalChallengesUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.challenges.models.AdminChallengesUI
import velvitro.reader_kotlin.ui.challenges.models.DailyChallengeUI
import velvitro.reader_kotlin.ui.challenges.models.MonthlyChallengeUI
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The challenges section: the active challenges, loaded together (the patron's goals and the
 * library's challenges, of which the first for everyone and the first assigned show), and the
 * pages of the challenges that have ended.
 */
class ChallengesMainViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getPersonalChallenges: GetPersonalChallengesUseCase,
    private val getAdminChallenges: ChallengesUseCase,
    private val getHistory: ChallengesHistoryUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * isLoaded turns true only when the combined load succeeds. The fragment waits for it before
     * adding the active challenges.
     */
    data class ActiveState(
        val isLoading: Boolean = true,
        val isLoaded: Boolean = false,
        val isError: Boolean = false,
        val monthly: MonthlyChallengeUI? = null,
        val daily: DailyChallengeUI? = null,
        val adminGlobal: AdminChallengesUI? = null,
        val adminAssigned: AdminChallengesUI? = null
    )

    /**
     * A page of ended challenges; clean replaces those shown (the first page).
     */
    data class HistoryPage(val challenges: List<AdminChallengesUI>, val clean: Boolean)

    private val _activeState = MutableStateFlow(ActiveState())
    val activeState: StateFlow<ActiveState> = _activeState

    /**
     * Null until the first page arrives, so collectors filter it out.
     */
    private val _history = MutableStateFlow<HistoryPage?>(null)
    val history: StateFlow<HistoryPage?> = _history

    /**
     * Starts at 1, so before any response only the first page gets past the check in loadHistory.
     */
    private var totalPages = 1

    fun loadActiveChallenges() = launch {
        // combine emits once both flows have emitted, and again whenever either emits. Only the
        // first global and the first assigned challenge are kept, and each is null when its list
        // is empty.
        combine(getPersonalChallenges(), getAdminChallenges.getAdminChallenges()) { personal, admin ->
            ActiveState(
                isLoading = false,
                isLoaded = true,
                monthly = personal.monthly?.toMonthlyChallengeUI(),
                daily = personal.daily?.toDailyChallengeUI(),
                adminGlobal = admin.global.firstOrNull()?.toAdminChallengesUI(),
                adminAssigned = admin.assigned.firstOrNull()?.toAdminChallengesUI()
            )
        }
            .onStart { _activeState.update { it.copy(isLoading = true, isError = false) } }
            .catch { _activeState.update { it.copy(isLoading = false, isError = true) } }
            .collect { _activeState.value = it }
    }

    /**
     * Pages past the last one the server reported are not asked for.
     */
    fun loadHistory(page: Int = PaginationRecyclerView.FIRST_PAGE) = launch {
        // With totalPages 3, a request for page 3 or above returns at once; a request for the
        // first page is always sent.
        if (page >= totalPages && page != PaginationRecyclerView.FIRST_PAGE) return@launch
        getHistory.getHistory(page, PaginationRecyclerView.PAGE_SIZE)
            .catch { _activeState.update { it.copy(isError = true) } }
            .collect { bookshelf ->
                totalPages = bookshelf.totalPages
                // Each page replaces the flow's value; clean is true only for the first page, so
                // the receiver replaces what it shows instead of appending.
                _history.value = HistoryPage(
                    bookshelf.challenges.map { it.toAdminChallengesUI() },
                    page == PaginationRecyclerView.FIRST_PAGE
                )
            }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }
}
