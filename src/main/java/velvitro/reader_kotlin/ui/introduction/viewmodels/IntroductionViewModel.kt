/*
 * Drives an introduction page. notifyViewCreated fills the text and link LiveData from a supplied
 * AppIntroPageConf, or else from the loaded configuration, may start a countdown, and then moves
 * viewState to Image. User actions end the page by setting FinishedState, either directly or after
 * saving a matching deep link in pendingDeeplinking. Any other link is passed to the view through
 * openExternally. The timer is owned here and is cancelled on restart and in onCleared.
 */
package velvitro.reader_kotlin.ui.introduction.viewmodels

import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.Analytics
import animation.ScoreAnimator
import ku.UrlUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import config.AppIntroPageConf
import deeplinking.PendingDeeplinking
import reader.usecases.GetLoanStatusUseCase
import reader.usecases.SetPatronsFlagValue
import java.util.Locale

class IntroductionViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getConfiguration: GetLoanStatusUseCase,
    private val pendingDeeplinking: PendingDeeplinking,
    private val setMalfunctionAlreadyShown: SetPatronsFlagValue
) : ScopedViewModel(uiDispatcher) {

    private var mCountDownTimer: CountDownTimer? = null

    private val _description = MutableLiveData<String>()
    val description: LiveData<String> = _description

    private val _hyperlinkButtonText = MutableLiveData<String>()
    val hyperlinkButtonText: LiveData<String> = _hyperlinkButtonText

    private val _hyperlinkContent = MutableLiveData<String>()
    val hyperlinkContent: LiveData<String> = _hyperlinkContent

    private val _header = MutableLiveData<String>()
    val header: LiveData<String> = _header

    private var _urlLink = MutableLiveData<String>()
    val urlLink: LiveData<String> = _urlLink

    internal var _progressBar = MutableLiveData<Int>()
    val progressBar: LiveData<Int> = _progressBar

    /**
     * Cancels any earlier timer before creating a new one, so at most one runs. Seconds become
     * milliseconds, so 5 becomes 5000.
     */
    private fun initTimer(seconds: Long) {
        _progressBar.value = 0
        mCountDownTimer?.cancel()
        mCountDownTimer = ProgressTimer(seconds * 1000, this)
        mCountDownTimer?.start()
    }

    val customAnimator = ScoreAnimator()

    sealed class ViewState {
        object InitialState : ViewState()
        object FinishedState : ViewState()

        data class Image(val urlImage: String): ViewState()
    }

    /**
     * StateFlow emits only on a changed value, so setting FinishedState twice emits it once.
     */
    private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.InitialState)
    val viewState: StateFlow<ViewState> get() = _viewState

    fun initUiState() {
        _viewState.value = ViewState.InitialState
    }

    private var _imageAlternativeText = MutableLiveData<String>()
    val imageAlternativeText: LiveData<String> = _imageAlternativeText

    fun notifyViewCreated(
        config: AppIntroPageConf? = null,
        isRestored: Boolean,
        malfunctionShown: Boolean,
    ) = launch {
        setMalfunctionAlreadyShown(malfunctionShown)

        // An explicit config wins. If both it and the configuration's page are null, nothing is
        // posted and viewState is left as it was.
        val appConfig = config ?: getConfiguration()?.appIntroPageConf
        appConfig?.let { appConfigIntro ->
            _description.value = (appConfigIntro.description ?: "")
            _header.value = (appConfigIntro.title ?: "")
            _hyperlinkButtonText.value = (appConfigIntro.buttonText ?: "")
            // Reads back the button text just posted and lowercases it with Locale.ROOT, so "Learn
            // More" becomes "learn more".
            _hyperlinkContent.value = hyperlinkButtonText.value.toString().lowercase(Locale.ROOT)
            _urlLink.value = (appConfigIntro.urlLink ?: "")
            // Skipped for a restored view, so a recreated screen doesn't restart the countdown.
            // Also skipped when duration is zero or negative.
            if (!isRestored && appConfigIntro.duration > 0) initTimer(appConfigIntro.duration)
            _imageAlternativeText.value = appConfigIntro.imageAlternativeText

            _viewState.value = ViewState.Image(appConfigIntro.imageUrl ?: "")
        }
    }

    override fun onCleared() {
        // The timer was given this view model, so it is cancelled before the scope is torn down.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        destroyScope()
        super.onCleared()
    }

    fun onCloseView(view: View) {
        // Analytics is resolved through Koin only when skip is pressed. The view argument isn't
        // read.
        val analytics: Analytics by inject()
        analytics.logEvent("EVENT_SKIP_INTRO_PAGE")
        _viewState.value = ViewState.FinishedState
    }

    fun onLinkButtonClicked() {
        urlLink.value?.let { deepLink ->
            when {
                deepLink.contains("/info") -> {
                    val deeplinkPath = UrlUtils.extractPath(deepLink)
                    // An /info link counts only when its extracted path is longer than 7
                    // characters. A 5-character path falls through to the /list and /results
                    // check.
                    val deeplinkNegative = (deeplinkPath != null && deeplinkPath.isNotEmpty() && deeplinkPath.length > 7)
                    if (deeplinkNegative) {
                        pendingDeeplinking.save(deepLink)
                        _viewState.value = ViewState.FinishedState
                        return
                    }
                }
            }
            // Links containing /list or /results are saved for later and end the page. Other links
            // fall through.
            if (deepLink.contains("/list") || (deepLink.contains("/results"))) {
                pendingDeeplinking.save(deepLink)
                _viewState.value = ViewState.FinishedState
                return
            }
        }
        // Also reached when urlLink has no value, in which case an empty string is posted.
        _openExternally.value = urlLink.value ?: ""
    }

    private val _openExternally = MutableLiveData(null as String?)
    val openExternally: LiveData<String?> get() = _openExternally

    init {
        // Runs in the constructor, so launch in notifyViewCreated has a scope. destroyScope in
        // onCleared ends it.
        initScope()
    }

    fun onNavigationDone() {
        _viewState.value = ViewState.FinishedState
    }
}
