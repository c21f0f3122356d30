/*
 * Drives a purchase suggestions screen by loading suggestions through a use case, filtered by
 * purchase status, into an injected adapter. It exposes UI state as Event-wrapped values in a
 * StateFlow, plus a LiveData event for opening a record. Adapter clicks either request a delete
 * dialog or open a bought item's record. Loading and deleting run as coroutines in the scoped view
 * model and move the state through Loading, then Content.
 */
package velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels

import purchase.suggestions.adapter.PurchaseSuggestionAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import interests.PurchaseStatus
import interests.PurchaseSuggestion
import ui.common.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mappers.toBookUiModel
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import app.search2.PurchaseSuggestionsUseCase
import app.search2.SuggestUseCase
import timber.log.Timber
import uimodels.PurchaseSuggestionItem
import reader.usecases.GetUserNameUseCase

class PurchaseSuggestionsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getPurchasesSuggestions: PurchaseSuggestionsUseCase,
    private val getLocalUserId: GetUserNameUseCase,
    private val deletePurchaseSuggestion: SuggestUseCase
) : ScopedViewModel(uiDispatcher) {
    /**
     * Starts in LoadingState, so collectors see a loading screen before any call is made.
     */
    private val _viewState: MutableStateFlow<Event<ViewState>> = MutableStateFlow(Event(ViewState.LoadingState))
    val viewState: StateFlow<Event<ViewState>> get() = _viewState
    /**
     * Koin supplies the adapter; its click callbacks are set in init.
     */
    val adapter: PurchaseSuggestionAdapter by inject()

    /**
     * A missing key counts as false in getLastStatus.
     */
    private var suggestFilterStatus: HashMap<PurchaseStatus, Boolean> = hashMapOf()

    /**
     * initScope runs first so later launches have a scope. The bought-click lambda reads
     * _openRecordEvent, which is initialized after this block; this works because the lambda only
     * runs on a later click.
     */
    init {
        initScope()
        initListeners()
        initFilter()
    }

    private fun initFilter() {
        suggestFilterStatus[PurchaseStatus.WAITING] = true
        suggestFilterStatus[PurchaseStatus.BOUGHT] = true
        suggestFilterStatus[PurchaseStatus.REFUSED] = true
    }

    private val _openRecordEvent = MutableLiveData<Event<String?>>(null)
    val openRecordEvent: LiveData<Event<String?>> = _openRecordEvent


    private fun initListeners() {

        // A plain item click does not delete anything; it asks the view to confirm first.
        adapter.onItemClick = {
            _viewState.value = Event(ViewState.DeleteDialog(it))
        }

        // If recordId is null, nothing is emitted.
        adapter.onBoughtItemClick = {
            it.recordId?.let {
                _openRecordEvent.value = Event(it)
            }
        }
    }

    fun getLastStatus(statusSuggest: PurchaseStatus): Boolean = suggestFilterStatus[statusSuggest] ?: false

    fun initUiState() {
        _viewState.value = Event(ViewState.InitState)
    }

    /**
     * A non-null map replaces the filter with that map instance. A null map reuses the previous
     * filter. When offline, no request is made.
     */
    fun loadData(map: HashMap<PurchaseStatus, Boolean>? = null) = launch {
        map?.let {
            suggestFilterStatus = it
        }
        if (isConnectionAvailable()) {
            getPurchasesSuggestions(suggestFilterStatus).onStart {
                _viewState.value = Event(ViewState.LoadingState)

            }.catch {
                Timber.e(it)
                // A failed load reports emptyData as true, whatever the adapter still shows.
                _viewState.value =
                    Event(ViewState.Content(success = false, emptyData = true, errorMessage = it.localizedMessage))
            }.collect { purchaseSuggestions ->
                handleCollect(purchaseSuggestions)
            }
        } else {
            _viewState.value = Event(ViewState.NoConnectionState)
        }
    }

    private fun handleCollect(purchaseSuggestions: List<PurchaseSuggestion>) {
        // An empty result gives success with emptyData true, and the adapter is cleared.
        _viewState.value = Event(ViewState.Content(success = true, emptyData = purchaseSuggestions.isEmpty(), errorMessage = null))
        adapter.replaceItems(purchaseSuggestions.map { it.toBookUiModel() })
    }

    fun notifyDeleteItem(uiPurchaseSuggestion: PurchaseSuggestionItem) = launch {
        deletePurchaseSuggestion.suggest(uiPurchaseSuggestion.id.toString()).onStart {
            _viewState.value = Event(ViewState.LoadingState)
        }.catch {
            // On failure, emptiness comes from the adapter's current item count.
            _viewState.value = Event(ViewState.Content(success = false, emptyData = adapter.itemCount == 0, errorMessage = it.localizedMessage))
        }.collect {
            // The item is removed before itemCount is read, so deleting the last item reports
            // emptyData as true.
            adapter.removeItem(it.toBookUiModel())
            _viewState.value = Event(ViewState.Content(success = true, emptyData = adapter.itemCount == 0, errorMessage = null))
        }
    }

    override fun onCleared() {
        // The scope is destroyed before super.onCleared, which cancels pending loads and deletes.
        destroyScope()
        super.onCleared()

    }

    fun onClickAddSuggestion() {
        if (isConnectionAvailable()) {
            _viewState.value = Event(ViewState.AddSuggestionState)
        } else {
            _viewState.value = Event(ViewState.AddWithoutConnectionState)
        }
    }

    sealed class ViewState {
        data class Content(val success: Boolean = false, val emptyData: Boolean = false, val errorMessage: String? = null) : ViewState()
        data class DeleteDialog(val uiPurchaseSuggestion: PurchaseSuggestionItem) : ViewState()
        object LoadingState : ViewState()
        object AddSuggestionState : ViewState()
        object NoConnectionState : ViewState()
        object AddWithoutConnectionState : ViewState()
        object InitState : ViewState()
    }
}
