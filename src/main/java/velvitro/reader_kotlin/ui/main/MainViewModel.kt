package velvitro.reader_kotlin.ui.main

import analytics.Analytics
import android.provider.Settings
import app.login.ObserveSessionExpiryUseCase
import app.login.UpdateRetrieveTokenUseCase
import app.novelty.Novelties
import app.repository.ConfigClientRepository
import app.startup.usecase.DeactivateExternalUserUseCase
import app.startup.usecase.EssentialDataUseCase
import app.startup.usecase.GetActivationStatusUseCase
import app.startup.usecase.GetConfigurationUseCase
import app.startup.usecase.GetDeepLinkingInfoUseCase
import app.startup.usecase.GetExperienceUseCase
import app.startup.usecase.IntroductionFlagUseCase
import app.startup.usecase.OnboardingFlagUseCase
import app.whatsnew.SaveWhatsNewVersionUseCase
import app.whatsnew.ShouldShowWhatsNew
import config.AppIntroPageConf
import config.Configuration2
import helpers.LoginHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import reader.usecases.GetCountUseCase
import usecases.IsOnlineUseCase
import velvitro.reader.domain.login.UserInfo
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The main screen's start: it brings the library's configuration and the patron up to date and
 * says what is to be shown over the shell (the intro page, the interests questionnaire, what's
 * new, a pending link), keeps the session's tokens fresh, and ends the session of a device the
 * patron has deactivated.
 */
class MainViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val essentialDataUseCase: EssentialDataUseCase,
    private val introductionFlagUseCase: IntroductionFlagUseCase,
    private val onboardingFlagUseCase: OnboardingFlagUseCase,
    private val getActivationStatusUseCase: GetActivationStatusUseCase,
    private val deactivateExternalUserUseCase: DeactivateExternalUserUseCase,
    private val getDeepLinkingInfoUseCase: GetDeepLinkingInfoUseCase,
    private val getExperienceUseCase: GetExperienceUseCase,
    private val updateRetrieveTokenUseCase: UpdateRetrieveTokenUseCase,
    private val shouldShowWhatsNew: ShouldShowWhatsNew,
    private val novelties: Novelties,
    private val saveWhatsNewVersionUseCase: SaveWhatsNewVersionUseCase,
    private val getUnreadCount: GetCountUseCase,
    private val observeSessionExpiryUseCase: ObserveSessionExpiryUseCase,
    private val getConfigurationUseCase: GetConfigurationUseCase,
    private val configClientRepository: ConfigClientRepository,
    private val isOnlineUseCase: IsOnlineUseCase,
    private val analytics: Analytics
) : ScopedViewModel(uiDispatcher) {

    /**
     * What the shell shows over its sections. Each request stays set until the screen says it was
     * shown.
     */
    data class MainState(
        val configuration: Configuration2? = null,
        val userInfo: UserInfo? = null,
        val introduction: AppIntroPageConf? = null,
        val isMalfunction: Boolean = false,
        val showOnboarding: Boolean = false,
        val whatsNew: Novelties? = null,
        val deepLink: String? = null,
        val experienceRecordId: String? = null,
        val unreadCount: Int = 0,
        val isSessionClosed: Boolean = false,
        val missingData: Boolean = false
    )

    private val _mainState = MutableStateFlow(MainState())
    val mainState: StateFlow<MainState> get() = _mainState

    init {
        initScope()
    }

    /** Runs once a session: the steps after it wait for the configuration and the patron. */
    fun onCreate() = launch {
        // No access token: nobody is signed in on this device, so the log-in comes first.
        if (handlePreferences.token().isNullOrEmpty()) {
            _mainState.update { it.copy(isSessionClosed = true) }
            return@launch
        }
        val local = getConfigurationUseCase().firstOrNull()
        _mainState.update { it.copy(configuration = local) }
        essentialDataUseCase(refreshUserInfo = isOnlineUseCase.isOnline(), refreshConfiguration = isOnlineUseCase.isOnline())
            .catch { analytics.recordError(it) }
            .collect { (configuration, userInfo) ->
                _mainState.update { it.copy(configuration = configuration, userInfo = userInfo) }
                if (userInfo != null) afterEssentialData(configuration, userInfo)
            }
    }

    private fun afterEssentialData(configuration: Configuration2, userInfo: UserInfo) = launch {
        getActivationStatusUseCase(userInfo).catch { analytics.recordError(it) }.collect { active ->
            if (!active) closeSession()
        }
    }.also {
        launch {
            // A patron the library has no e-mail for completes the missing data first.
            if (userInfo.email.isBlank()) _mainState.update { it.copy(missingData = true) }
            introductionFlagUseCase(configuration).catch { analytics.recordError(it) }.collect { flags ->
                if (flags.showIntroduction) {
                    _mainState.update { it.copy(introduction = flags.appIntroPageConf, isMalfunction = flags.isMalfunction) }
                }
            }
            onboardingFlagUseCase(userInfo, configuration).catch { analytics.recordError(it) }.collect { show ->
                _mainState.update { it.copy(showOnboarding = show) }
            }
            shouldShowWhatsNew.shouldShow(novelties.version).catch { analytics.recordError(it) }.collect { show ->
                if (show) _mainState.update { it.copy(whatsNew = novelties) }
            }
            getDeepLinkingInfoUseCase().catch { analytics.recordError(it) }.collect { link ->
                if (!link.isNullOrEmpty()) _mainState.update { it.copy(deepLink = link) }
            }
        }
    }

    /** The patron deactivated this device elsewhere: the session ends here too. */
    private suspend fun closeSession() {
        val helper = LoginHelper()
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        deactivateExternalUserUseCase(helper.deviceName(), helper.deviceModel(), deviceId)
            .catch { analytics.recordError(it) }
            .collect()
        _mainState.update { it.copy(isSessionClosed = true) }
    }

    /** Keeps the session's tokens fresh each time the app comes to the front. */
    fun onResume() = launch {
        refreshUnreadCount()
        observeSessionExpiryUseCase.observeSessionExpiry()
            .flatMapConcat { updateRetrieveTokenUseCase.retrieveTokenIfNeeded(forceUpdate = false) }
            .catch { analytics.recordError(it) }
            .collect { analytics.log("retrieveToken $it") }
    }

    /** The unread notifications, counted again each time the app comes to the front. */
    private fun refreshUnreadCount() = launch {
        getUnreadCount().catch { analytics.recordError(it) }.collect { count ->
            _mainState.update { it.copy(unreadCount = count ?: 0) }
        }
    }

    /** Cleared at once, so the next state the screen renders doesn't open the page again. */
    fun onIntroductionShown() {
        val shown = _mainState.value.introduction ?: return
        _mainState.update { it.copy(introduction = null) }
        launch { configClientRepository.setLocalIntroPage(shown).catch { analytics.recordError(it) }.collect() }
    }

    fun onMissingDataShown() = _mainState.update { it.copy(missingData = false) }

    fun onOnboardingShown() = _mainState.update { it.copy(showOnboarding = false) }

    fun onWhatsNewShown() = launch {
        _mainState.update { it.copy(whatsNew = null) }
        saveWhatsNewVersionUseCase.saveVersion(novelties.version).catch { analytics.recordError(it) }.collect()
    }

    fun onDeepLinkOpened() = _mainState.update { it.copy(deepLink = null) }

    /** A banner of an experience opens that experience's loan. */
    fun onExperienceBannerClick(url: String) = launch {
        val experienceId = url.substringAfterLast('/')
        getExperienceUseCase.getExperience(experienceId).catch { analytics.recordError(it) }.firstOrNull()?.let { loan ->
            _mainState.update { it.copy(experienceRecordId = loan.recordId) }
        }
    }
}
