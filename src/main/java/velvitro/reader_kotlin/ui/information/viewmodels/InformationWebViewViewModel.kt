/*
 * Exposes link URLs from the configuration returned by getConfiguration as LiveData for a web view
 * screen. Each method reads the configuration again and posts one value, so an observer sees
 * nothing until the matching method has run.
 */
package velvitro.reader_kotlin.ui.information.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import reader.usecases.GetLoanStatusUseCase

class InformationWebViewViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getConfiguration: GetLoanStatusUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _urlTerms = MutableLiveData<String>()
    val urlTerms: LiveData<String> = _urlTerms

    private val _privatePolicyApps = MutableLiveData<String>()
    val privatePolicyApps: LiveData<String> = _privatePolicyApps

    private val _forgotPassword = MutableLiveData<String>()
    val forgotPassword: LiveData<String> = _forgotPassword

    private val _register = MutableLiveData<String>()
    val register: LiveData<String> = _register

    fun getPrivacy() {
        // A null configuration or a missing privacyUrl posts an empty string, so observers still
        // get a value. Terms work the same way.
        _privatePolicyApps.value = getConfiguration()?.privacyUrl ?: ""
    }

    fun getTerms() {
        _urlTerms.value = getConfiguration()?.termsUrl ?: ""
    }

    fun getRegister(fallback: String) {
        // Unlike privacy and terms, a missing register URL posts the caller's fallback instead of
        // an empty string.
        _register.value = getConfiguration()?.registerUrl ?: fallback
    }
}
