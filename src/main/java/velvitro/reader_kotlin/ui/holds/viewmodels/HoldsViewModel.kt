/*
 * Backs the holds screen with a paged flow of holds, one HoldUiState stream and a navigation flag.
 * Checkout and cancel each collect a use-case flow that sets isLoading on start and maps failures
 * to a string resource. On success, checkout raises the navigation flag, while cancel invalidates
 * the current paging source so the list reloads. The flag and the error message stay set until
 * resetNavigation or initUiState clears them.
 */
package velvitro.reader_kotlin.ui.holds.viewmodels

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import analytics.Analytics
import animation.ScoreAnimator
import app.holds.UiHold
import app.screens.ScreenName
import app.utils.AppUtils
import es.velvitro.pichincha.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import reader.usecases.GetHoldsListUseCase
import reader.usecases.GetItemByIdUseCase
import reader.usecases.GetRecordUseCase

class HoldsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getHoldsList: GetHoldsListUseCase,
    private val cancelHold: GetItemByIdUseCase,
    private val checkoutLoanUseCase: GetRecordUseCase,
    private val analytics: Analytics
) :
    ScopedViewModel(uiDispatcher) {

    /**
     * The pager's factory replaces this every time it builds a source, so it holds the newest one.
     * It is null before the first load.
     */
    private var currentPagingSource: HoldsPagingSource? = null
    private val _uiState: MutableStateFlow<HoldUiState> =
        MutableStateFlow(HoldUiState())
    val uiState: StateFlow<HoldUiState> = _uiState.asStateFlow()

    /**
     * Starts false, becomes true only after a checkout emits, and returns to false through
     * resetNavigation.
     */
    private val _onNavigateToBookshelf: MutableStateFlow<Boolean?> = MutableStateFlow(false)
    val onNavigateToBookshelf: StateFlow<Boolean?> = _onNavigateToBookshelf

    val customAnimator = ScoreAnimator()

    /**
     * Page size and initial load size both come from AppUtils.getPrimaryMargin(). cachedIn keeps
     * loaded pages in viewModelScope, so a new collector reuses them instead of fetching again.
     */
    val holdsFlow: Flow<PagingData<UiHold>> =
        Pager(
            config = PagingConfig(
                enablePlaceholders = false,
                pageSize = AppUtils.getPrimaryMargin(),
                initialLoadSize = AppUtils.getPrimaryMargin()
            ),
            pagingSourceFactory = {
                HoldsPagingSource(getHoldsList)
                    .also { currentPagingSource = it }
            }
        )
            .flow
            .cachedIn(viewModelScope)

    init {
        // Paired with destroyScope in onCleared.
        initScope()
    }

    /**
     * Sends a null format and tags the request with the holds screen name as its origin.
     */
    fun checkoutLoan(uiHold: UiHold) = launch {
        return@launch checkoutLoanUseCase.invoke(
            recordId = uiHold.recordId,
            format = null,
            rssId = uiHold.itemId,
            from = ScreenName.USER_HOLDS_SCREEN.text,
        )
            .onStart {
                _uiState.update {
                    it.copy(isLoading = true)
                }
            }
            .catch {
                // Only a ResponseException whose typeError contains the library-limit code gets
                // the consortia-limit message. Every other failure falls through to the generic
                // checkout error.
                if (it is ResponseException) {
                    val typeError = it.error.typeError
                    if (typeError.contains("ERROR_CHECKOUT_LIMIT_BY_LIBRARY_SURPASSED")) {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                onErrorMessage = R.string.ERROR_CHECKOUT_CONSORTIA_LIMIT
                            )
                        }
                        // Leaves the catch block so the generic message below does not overwrite
                        // the specific one.
                        return@catch
                    }
                }
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        onErrorMessage = R.string.CHECKOUT_GENERIC_ERROR
                    )
                }
            }
            .collect {
                // Each emitted value counts as a successful checkout: it logs the event and sets
                // the navigation flag.
                analytics.trackEvent("EVENT_ACCEPT_HOLD")
                _onNavigateToBookshelf.value = true
            }
    }

    /**
     * Clears the error, connection and delete flags once the UI has shown them. showEmptyView is
     * left as it is.
     */
    fun initUiState() {
        _uiState.update {
            it.copy(
                isLoading = false,
                onErrorMessage = null,
                showConnectionError = false,
                deleteSuccess = false,
            )
        }
    }

    /**
     * Cancels by holdId inside viewModelScope.
     */
    fun notifyCancelHold(item: UiHold) {
        viewModelScope.launch {
            cancelHold(item.holdId)
                .onStart {
                    _uiState.update {
                        it.copy(isLoading = true)
                    }
                }
                .catch {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            onErrorMessage = R.string.ERROR_CANCEL_HOLD
                        )
                    }
                }
                .collect {
                    analytics.trackEvent("EVENT_CANCEL_HOLD_FROM_ICON")
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            deleteSuccess = true
                        )
                    }
                    // Reloading through a fresh source drops the cancelled hold from the list. The
                    // ?. skips this when no source has been created yet.
                    currentPagingSource?.invalidate()
                }
        }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    /**
     * Shows the connection-error flag when no network is available, and a generic message
     * otherwise. Neither branch changes isLoading.
     */
    fun onError() {
        if (!isConnectionAvailable()) {
            _uiState.update {
                it.copy(showConnectionError = true)
            }
        } else {
            _uiState.update {
                it.copy(
                    onErrorMessage = R.string.REUSABLE_KEY_GENERIC_ERROR
                )
            }
        }
    }

    fun onItemClicked() {
        analytics.trackEvent("EVENT_GO_TO_TDP_FROM_HOLD")
    }

    /**
     * Copies the list's load state into uiState and overwrites isLoading. A list refresh can
     * therefore replace a loading flag set by checkout or cancel.
     */
    fun recycleRefreshStateChanged(isLoading: Boolean, showEmptyView: Boolean) {
        _uiState.update {
            it.copy(
                isLoading = isLoading,
                showEmptyView = showEmptyView,
            )
        }

    }

    fun resetNavigation() {
        _onNavigateToBookshelf.value = false
    }

    /**
     * Each change goes through _uiState.update with copy. update applies changes atomically, so
     * updates from checkout, cancel and the list don't lose each other's fields.
     */
    data class HoldUiState(
        val isLoading: Boolean = false,
        val showEmptyView: Boolean = false,
        @StringRes val onErrorMessage: Int? = null,
        val showConnectionError: Boolean = false,
        val deleteSuccess: Boolean = false,
    )

}
