package velvitro.reader_kotlin.ui.rate.viewmodels

import app.usecase.rateandrecommend.GetRateEnabled
import app.usecase.rateandrecommend.RateAndRecommendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import rateandrecommend.RateAndRecommendStatusUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The rate-the-app prompt, one per start of the main screen. Rating or declining stops the prompt
 * for good; "later" starts its count again.
 */
class RateViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getRateStatus: RateAndRecommendStatusUseCase,
    private val remindMeLater: RateAndRecommendUseCase,
    private val setRateEnabled: GetRateEnabled
) : ScopedViewModel(uiDispatcher) {

    /**
     * openReview asks the host to open the store's review once; it calls onReviewOpened.
     */
    data class State(val isShown: Boolean = false, val openReview: Boolean = false)

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    init {
        launch {
            getRateStatus(true).collect { isDue -> _state.update { it.copy(isShown = isDue) } }
        }
    }

    fun onRate() = launch {
        setRateEnabled.execute(false).collect()
        _state.update { it.copy(isShown = false, openReview = true) }
    }

    fun onNotRate() = launch {
        setRateEnabled.execute(false).collect()
        _state.update { it.copy(isShown = false) }
    }

    fun onRemindMeLater() = launch {
        remindMeLater(true).collect()
        _state.update { it.copy(isShown = false) }
    }

    fun onReviewOpened() = _state.update { it.copy(openReview = false) }
}
