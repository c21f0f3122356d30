/*
 * Turns the ranking map from the use case into one state for the summary screen. loadData collects
 * the map and emits Loading when the collection starts. It then emits Loaded with the month and
 * all-time summaries read from the two center keys, or Error with the throwable's message if the
 * flow fails. The view collects viewState and calls loadData, and each call launches a new
 * collection in the view model's scope, which onCleared tears down.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import app.gamification.RankingEntry
import gamification.GamificationUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The summary of the gamification section: the patron's position, points and the number of
 * readers in the library's ranking of this month and of all time.
 */
class ResumeRankingViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val gamificationUseCase: GamificationUseCase
) : ScopedViewModel(uiDispatcher) {

    data class Summary(val position: Int, val score: Int, val users: Int)

    sealed class ViewState {
        object Loading : ViewState()
        data class Loaded(val month: Summary, val allTime: Summary) : ViewState()
        data class Error(val message: String) : ViewState()
    }

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    val viewState: StateFlow<ViewState> = _viewState

    /**
     * A missing key yields null, which toSummary turns into zeros. For an entry at position 3 with
     * 10 items, the summary is position 3, the score of items[2] and 10 users. A position of 0, or
     * one past the end of the list, gives score 0; an Error's message is empty when the throwable
     * has none.
     */
    fun loadData() = launch {
        gamificationUseCase.getRanking()
            .onStart { _viewState.value = ViewState.Loading }
            .catch { _viewState.value = ViewState.Error(it.message.orEmpty()) }
            .collect { rankings ->
                _viewState.value = ViewState.Loaded(
                    rankings[CENTER_MONTH].toSummary(),
                    rankings[CENTER_ALL_TIME].toSummary()
                )
            }
    }

    /**
     * The patron's own row is the one at its position (counted from 1).
     */
    private fun RankingEntry?.toSummary() = Summary(
        position = this?.position ?: 0,
        score = this?.items?.getOrNull((this.position) - 1)?.score ?: 0,
        users = this?.items?.size ?: 0
    )

    /**
     * Cancels the coroutines started by loadData before the view model goes.
     */
    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    companion object {
        const val CENTER_MONTH = "centerMonth"
        const val CENTER_ALL_TIME = "centerAllTime"
        const val PLATFORM_MONTH = "platformMonth"
        const val PLATFORM_ALL_TIME = "platformAllTime"
    }
}
