/*
 * Loads score details for the current month or for all time and publishes them to the screen.
 * loadData passes a month key into the use case's flow. Each emission sets the view state, fills
 * the injected adapter and recomputes the total. A failure sets an error state and a total of "0".
 * The coroutine scope is opened at construction and torn down in onCleared.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.formatGroupedNumber
import animation.ScoreAnimator
import score.ScoreAdapter
import score.GetScoreDetailsUseCase
import gamification.mapper.toReportCategory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ScoreDetailsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val loadScoreDetails: GetScoreDetailsUseCase
) : ScopedViewModel(uiDispatcher) {

    val customAnimator = ScoreAnimator()

    val adapter: ScoreAdapter by inject()

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)

    fun getViewState(): StateFlow<ViewState> = _viewState

    private val _total = MutableLiveData<String>()
    val total: LiveData<String> = _total

    var dateFormat: DateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())

    fun loadData(showAll: Boolean): Job = launch(uiDispatcher) {
        // Default show current month
        val month = if (showAll) null else dateFormat.format(Date())
        loadScoreDetails(month).onStart {
            _viewState.value = ViewState.Loading
        }.catch {
            // Only failures from upstream of catch land here, and the total is reset so a stale
            // sum is not shown.
            _viewState.value = ViewState.Error(it.localizedMessage ?: "")
            _total.value = "0"
        }.collect { sentEnterprise ->
            _viewState.value = ViewState.Loaded
            adapter.setItems(sentEnterprise.map { it.toReportCategory() })
            // The total is the sum of every subtotal in the latest emission, so an empty list sums
            // to 0 before formatting.
            _total.value = sentEnterprise.sumOf { it.subtotal }.toString().formatGroupedNumber()
        }
    }

    sealed class ViewState {
        object Loading : ViewState()
        object Loaded : ViewState()
        data class Error(val message: String) : ViewState()
    }

    init {
        // The scope must exist before loadData launches into it.
        initScope()
    }

    override fun onCleared() {
        // The scope is destroyed before super so that running loads stop along with the ViewModel.
        destroyScope()

        super.onCleared()
    }
}
