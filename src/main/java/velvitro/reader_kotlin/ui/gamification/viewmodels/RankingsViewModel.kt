package velvitro.reader_kotlin.ui.gamification.viewmodels

import app.gamification.RankingEntry
import gamification.GamificationUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import reader.usecases.GetLoanStatusUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The ranking screen: the rankings of one period (this month or all time), in the patron's
 * library and in all of them. Rankings show only where the library enables them.
 */
class RankingsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getLoanStatusUseCase: GetLoanStatusUseCase
) : ScopedViewModel(uiDispatcher) {

    private val gamificationUseCase: GamificationUseCase by inject()

    private val _rankings = MutableStateFlow<Map<String, RankingEntry?>>(emptyMap())
    val rankings: StateFlow<Map<String, RankingEntry?>> = _rankings

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    fun isRankingEnabled(): Boolean = getLoanStatusUseCase()?.gamification?.isRankingEnabled ?: false

    fun loadData() = launch {
        if (!isRankingEnabled()) return@launch
        gamificationUseCase.getRanking()
            .catch { _error.value = it.message.orEmpty() }
            .collect { _rankings.value = it }
    }

    /**
     * The library's and the platform's ranking keys of a period.
     */
    fun keys(allTime: Boolean) = if (allTime) {
        listOf(ResumeRankingViewModel.CENTER_ALL_TIME, ResumeRankingViewModel.PLATFORM_ALL_TIME)
    } else {
        listOf(ResumeRankingViewModel.CENTER_MONTH, ResumeRankingViewModel.PLATFORM_MONTH)
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }
}
