/*
 * Collects the profile data a signed-in user still lacks and sends it. The init block reads the
 * user info once, when the view model is built, and sets which fields to ask for. send checks the
 * input against those flags and publishes the errors in the same State. It launches the save only
 * when no error is set. A failure in either flow only sets error, and any value emitted by the
 * save flow sets sent.
 */
package velvitro.reader_kotlin.ui.missingData

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.startup.usecase.GetUserInfoUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecases.SendMissingDataUseCase

/**
 * The data a signed-in patron still owes the library: an e-mail, the terms of use accepted, and,
 * if the patron wants one, a new password. Sent once all that is asked for is valid.
 */
class MissingDataViewModel(
    private val saveUserInfo: SendMissingDataUseCase,
    private val getSalamandraUserInfo: GetUserInfoUseCase
) : ViewModel() {

    data class State(
        val askEmail: Boolean = false,
        val askTerms: Boolean = false,
        val emailError: Boolean = false,
        val passwordError: Boolean = false,
        val termsError: Boolean = false,
        val error: String? = null,
        val sent: Boolean = false
    )

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state

    init {
        viewModelScope.launch {
            // A blank e-mail turns askEmail on. A caught exception only sets error and leaves both
            // ask flags at their previous values, which are false by default.
            getSalamandraUserInfo(false).catch { e -> _state.update { it.copy(error = e.message) } }.collect { info ->
                _state.update { it.copy(askEmail = info.email.isBlank(), askTerms = !info.termsAccepted) }
            }
        }
    }

    fun send(email: String, password: String, repeatPassword: String, termsAccepted: Boolean) {
        val asked = _state.value
        // A field that is not asked is never flagged, so any e-mail passes when askEmail is false.
        // The password check always runs: two empty passwords pass, while "a" and "b" set
        // passwordError. error is cleared before each attempt.
        val checked = asked.copy(
            emailError = asked.askEmail && !Patterns.EMAIL_ADDRESS.matcher(email).matches(),
            passwordError = password != repeatPassword,
            termsError = asked.askTerms && !termsAccepted,
            error = null
        )
        _state.value = checked
        if (checked.emailError || checked.passwordError || checked.termsError) return
        viewModelScope.launch {
            // An e-mail that was not asked is sent as an empty string. Terms that were not asked
            // are sent as true.
            saveUserInfo(password, if (asked.askEmail) email else "", termsAccepted || !asked.askTerms)
                .catch { e -> _state.update { it.copy(error = e.message) } }
                .collect { _state.update { it.copy(sent = true) } }
        }
    }
}
