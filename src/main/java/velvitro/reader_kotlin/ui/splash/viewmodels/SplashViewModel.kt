/*
 * Runs the splash screen's startup checks and reports the outcome as one of a fixed set of view
 * states. allRequest picks either a login path or a client-update path, and each runs as a
 * coroutine in this view model's own scope. Both paths end by writing a ViewState into a shared
 * state flow, which the UI reads through viewState. The scope is opened in init and torn down in
 * onCleared.
 */
package velvitro.reader_kotlin.ui.splash.viewmodels

import app.login.UpdateLoginOtkUseCase
import analytics.Analytics
import account.ClientCheckUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import deeplinking.PendingDeeplinking
import tracking.TokenTracker
import usecases.IsOnlineUseCase
import usecases.IsReadyUseCase

class SplashViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val isPossibleAutoLogin: IsReadyUseCase,
    private val pendingDeeplinking: PendingDeeplinking,
    private val updateAllClient: ClientCheckUseCase,
    private val updateLoginOTKUseCase: UpdateLoginOtkUseCase,
    private val hasRefreshToken: IsOnlineUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * Starts as InitialState so observers have a value before any request finishes; only
     * requestLogin and updateClientLibrary change it later.
     */
    private val _viewState = MutableStateFlow<ViewState>(ViewState.InitialState)

    val analytics: Analytics by inject()

    init {
        // Opens the scope that launch uses; destroyScope in onCleared is its counterpart.
        initScope()
    }

    sealed class ViewState {
        object UnauthorizedState : ViewState()
        object AuthorizedState : ViewState()
        object InitialState : ViewState()
        object ClientUpdateFailedState : ViewState()
        object LoginRequiredState : ViewState()
    }

    /**
     * Exposed read-only, so only this class can change the state.
     */
    val viewState: StateFlow<ViewState>
        get() = _viewState

    // Logs in again when auto-login is possible without a refresh token, otherwise only updates the client library.
    fun allRequest() = launch {
        // Both checks are read once, when the coroutine starts, to choose the path.
        if (isPossibleAutoLogin.isReady() && !hasRefreshToken.isOnline()) {
            requestLogin()
        } else {
            updateClientLibrary()
        }
    }

    fun isUserLogged(): Boolean = isPossibleAutoLogin.isReady()


    /**
     * flatMapConcat starts the client check only after the OTK update emits. Because catch sits
     * after it, an exception from either flow ends in UnauthorizedState. For example, if the
     * update emits once and the check emits true, the state becomes AuthorizedState.
     */
    private fun requestLogin() = launch {
        updateLoginOTKUseCase.updateLoginOtk()
            .onStart {
                TokenTracker.track(handlePreferences.token())
                analytics.log("requestLogin onStart")
            }.flatMapConcat {
                updateAllClient.execute("BANCO_PICHINCHA")
            }.catch { t ->
                analytics.recordError(Throwable("requestLogin ${t.message}"))
                _viewState.value = ViewState.UnauthorizedState
            }.collect {
                analytics.log("requestLogin collect $it")
                if (it) _viewState.value = ViewState.AuthorizedState
                else _viewState.value = ViewState.UnauthorizedState
            }
    }


    /**
     * A true result gives AuthorizedState or LoginRequiredState, depending on isOnline. A false
     * result or an exception gives ClientUpdateFailedState.
     */
    private fun updateClientLibrary() = launch {
        updateAllClient.execute("BANCO_PICHINCHA")
            .onStart {
                analytics.log("updateClientLibrary onStart")
            }
            .catch { t ->
                analytics.recordError(Throwable("updateClientLibrary ${t.message}"))
                _viewState.value = ViewState.ClientUpdateFailedState
            }
            .collect {
                analytics.log("updateClientLibrary collect $it")
                if (it) {
                    // isOnline is queried again here when the result arrives, so it can differ
                    // from the value allRequest saw.
                    if (hasRefreshToken.isOnline()) {
                        _viewState.value = ViewState.AuthorizedState
                    } else {
                        _viewState.value = ViewState.LoginRequiredState
                    }
                } else {
                    _viewState.value = ViewState.ClientUpdateFailedState
                }
            }
    }

    override fun onCleared() {
        // The scope is destroyed before the parent's cleanup runs.
        destroyScope()
        super.onCleared()
    }

    fun pendingDeepLinking(data: String) {
        // The data is only stored here; this class never reads it back.
        pendingDeeplinking.set(data)
    }
}
