/*
 * Launches the password change in the view model's scope and posts each outcome to result, which
 * the screen observes; failures are logged first.
 */
package velvitro.reader_kotlin.ui.changepassword.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.Logger
import reader.usecases.ChangePassword
import reader.usecases.GetUserNameUseCase
import ui.common.Event
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * Changes the patron's password, given the current one; the result is empty when it changed, or
 * the server's message when it refused.
 */
class ChangePasswordViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val changePassword: ChangePassword,
    private val getUserId: GetUserNameUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _result = MutableLiveData<Event<String>>()
    val result: LiveData<Event<String>> = _result

    fun changePassword(currentPassword: String, newPassword: String) = launch {
        // Four arguments resolve to the injected use case, not this method: the new password goes
        // first, then the current one and the id from getUserId.
        changePassword(newPassword, currentPassword, getUserId(), "")
            .catch { e ->
                Logger.e(e)
                // An empty or missing server message falls back to the exception's toString, so a
                // failure never posts the empty text that means success.
                _result.value = Event((e as? ResponseException)?.error?.message?.ifEmpty { null } ?: e.toString())
            }
            .collect { _result.value = Event("") }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }
}
