package velvitro.reader_kotlin.ui.recommend.viewmodels

import app.usecase.rateandrecommend.GetRecommendEnabled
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
 * The recommend-the-app prompt, one per start of the main screen. Sharing or declining stops the
 * prompt for good; "later" starts its count again.
 */
class RecommendViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getRecommendStatus: RateAndRecommendStatusUseCase,
    private val remindMeLater: RateAndRecommendUseCase,
    private val setRecommendEnabled: GetRecommendEnabled
) : ScopedViewModel(uiDispatcher) {

    /**
     * share asks the host to open the share sheet once; it calls onShareOpened.
     */
    data class State(val isActive: Boolean = false, val share: Boolean = false)

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    init {
        launch {
            getRecommendStatus(false).collect { isDue -> _state.update { it.copy(isActive = isDue) } }
        }
    }

    fun onShare() = launch {
        setRecommendEnabled.execute(false).collect()
        _state.update { it.copy(isActive = false, share = true) }
    }

    fun onNotShare() = launch {
        setRecommendEnabled.execute(false).collect()
        _state.update { it.copy(isActive = false) }
    }

    fun onRemindMeLater() = launch {
        remindMeLater(false).collect()
        _state.update { it.copy(isActive = false) }
    }

    fun onShareOpened() = _state.update { it.copy(share = false) }
}
