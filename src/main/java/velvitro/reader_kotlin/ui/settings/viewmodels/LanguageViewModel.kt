/*
 * Keeps the language screen state and, when a different language is picked, sends its code to a
 * remote config call, then stores it locally and records whether the settings still need syncing.
 * uiState gets the current code once, at construction, and onLanguageSelected filters out no-op
 * choices before launching the request.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import analytics.Analytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import language.GetCurrentLanguageCodeUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import reader.usecases.PostPatronsConfigLocale
import reader.usecases.SetSecondFlagUseCase
import reader.usecases.SetValueUseCase

class LanguageViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val postPatronsConfigLocale: PostPatronsConfigLocale,
    private val setPendingSettings: SetSecondFlagUseCase,
    private val storeSettingsLanguage: SetValueUseCase,
    private val getCurrentLanguageCode: GetCurrentLanguageCodeUseCase,
    private val analytics: Analytics
) : ScopedViewModel(uiDispatcher) {

    /**
     * Written only from init, so selectedLanguageCode keeps the code read at construction even
     * after a new language is selected.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        getCurrentLanguageCode()
    }

    private fun getCurrentLanguageCode() {
        _uiState.update { it.copy(selectedLanguageCode = getCurrentLanguageCode.invoke()) }
    }

    /**
     * Runs in GlobalScope, so the request and the settings writes carry on after this view model's
     * own scope ends.
     */
    private fun postPatronsConfigLocale(languageCode: String) = GlobalScope.launch {
        val flowGetPreference: Flow<Unit> = postPatronsConfigLocale.invoke(languageCode)
        flowGetPreference
            .onStart {
            }
            .onCompletion {
                // onCompletion also fires on failure, before the downstream catch; on error the
                // pending flag is set false here, then set true by catch, and the language is
                // stored twice.
                setPendingSettings(false)
                storeSettingsLanguage(languageCode)
            }
            // A failed request leaves the settings pending
            .catch {
                storeSettingsLanguage(languageCode)
                setPendingSettings(true)
            }
            .collect {

            }
    }

    fun onLanguageSelected(languageCode: String) {
        // The comparison uses the raw code, before the iw mapping; for example, "en" logs
        // EVENT_LANGUAGE_EN and posts "en".
        if (languageCode != getCurrentLanguageCode.invoke()) {
            analytics.logEvent("""EVENT_LANGUAGE_${languageCode.uppercase()}""")
            // "iw" is the legacy code for Hebrew
            postPatronsConfigLocale(languageCode.replace("iw", "he"))
        }
    }

    data class UiState(
        val selectedLanguageCode: String = "",
    )
}
