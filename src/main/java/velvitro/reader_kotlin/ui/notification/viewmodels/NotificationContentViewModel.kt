/*
 * Runs a notification use case for one id and exposes the outcome as a StateFlow that starts in
 * Loading. A finished run moves the state to Content. Success is true only when the flow emits,
 * and a caught failure leaves it false.
 */
package velvitro.reader_kotlin.ui.notification.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import reader.usecases.GetNotificationsByIdsUseCase

class NotificationContentViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val deleteNotification: GetNotificationsByIdsUseCase
) : ScopedViewModel(uiDispatcher) {

    /** VIEW_STATE **/
    private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Loading)
    val viewState: StateFlow<ViewState> = _viewState

    /**
     * This call is paired with destroyScope in onCleared, and the coroutine started by
     * notifyDeleteNotification relies on it.
     */
    init {
        initScope()
    }

    /**
     * This call puts the screen back into Loading, for example before a new request.
     */
    fun initUiState() {
        _viewState.value = ViewState.Loading
    }

    /**
     * The use case receives a one-element list. Every emission overwrites the state with the same
     * success Content, and a flow that completes without emitting leaves the state unchanged.
     */
    fun notifyDeleteNotification(
        notificationId: String
    ) = launch {
        deleteNotification(listOf(notificationId))
            .catch {
                _viewState.value = ViewState.Content(errorMessage = "")
            }
            .collect {
                _viewState.value = ViewState.Content(success = true, errorMessage = "")
            }
    }

    /**
     * The scope is destroyed before super.onCleared so that a pending use case call cannot write
     * state after clearing.
     */
    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }
    /**
     * Class with all possible UI states.
     */
    sealed class ViewState {
        object Loading : ViewState()
        data class Content(
            val success: Boolean = false,
            val errorMessage: String? = null
        ) : ViewState()
    }
}
