/*
 * loadData collects the badges use case and moves viewState through Loading to Loaded, with badges
 * sorted by level, or to Disconnected on any error; the screen observes viewState.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import app.gamification.Badge
import gamification.BadgesUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The patron's badges, by level; without a connection the disconnection view shows instead.
 */
class BadgesViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getBadges: BadgesUseCase
) : ScopedViewModel(uiDispatcher) {

    sealed class ViewState {
        object Loading : ViewState()
        data class Loaded(val badges: List<Badge>) : ViewState()
        object Disconnected : ViewState()
    }

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    val viewState: StateFlow<ViewState> = _viewState

    /**
     * Each call starts again from Loading, and a failure after badges were shown replaces them
     * with Disconnected.
     */
    fun loadData() = launch {
        // sortedBy is stable, so badges of equal level keep the use case's order.
        getBadges()
            .onStart { _viewState.value = ViewState.Loading }
            .catch { _viewState.value = ViewState.Disconnected }
            .collect { badges -> _viewState.value = ViewState.Loaded(badges.sortedBy { it.level }) }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }
}
