/*
 * Checks a promo code through a use case that returns a flow, and turns the outcome into a
 * StateFlow of view states. sendPromoCode moves the state from Initial to Loading when collection
 * starts, then to Content holding either the accepted code or a failure with an optional message.
 */
package velvitro.reader_kotlin.ui.singup.viewmodels

import analytics.Analytics
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import signup.ValidateCodeUseCase
import velvitro.reader.utils.network.exceptions.ResponseException

class ValidateCodeViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val validateCode: ValidateCodeUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Initial)
    val viewState: StateFlow<ViewState> get() = _viewState

    private var _promoCode: MutableLiveData<String> = MutableLiveData()

    fun sendPromoCode(promoCode: String) = launch {
        validateCode(promoCode)
            .onStart {
                _viewState.value = ViewState.Loading
            }
            .catch {
                // The exception text reaches the view only when a connection is available and the
                // library did not refuse the code (that is the wrong-code text). Offline failures
                // carry an empty string instead.
                if (isConnectionAvailable()) {
                    // takeIf turns the message into null when the exception is a
                    // ResponseException; any other exception passes on its localized text.
                    _viewState.value = ViewState.Content(false, "", it.localizedMessage.takeIf { _ -> it !is ResponseException })
                } else {
                    _viewState.value = ViewState.Content(false,"", null)
                }
            }
            .collect {
                // Resolved through Koin by a lazy delegate declared inside the collect block, so
                // the lookup happens only after a successful validation.
                val analytics: Analytics by inject()
                analytics.logEvent("EVENT_SIGNUP_VALIDATE_CODE_OK")
                // A success carries an empty errorMessage, while failures carry null or a message.
                _viewState.value = ViewState.Content(true, promoCode, "")
            }
    }

    sealed class ViewState {
        data class Content(
            val success: Boolean = false,
            val codePromotional: String = "",
            val errorMessage: String? = null
        ) : ViewState()

        object Loading : ViewState()
        object Initial : ViewState()
    }

}
