/*
 * Backs a settings screen with one immutable SettingsUiState held in a StateFlow, filled at
 * construction from stored settings and the loan-status configuration, then changed field by field
 * through copy as each toggle handler runs. Local settings (download type, Wi-Fi only, accessible
 * layout) are written at once, while holds, recommendations and theme go through flows collected
 * in coroutines launched on the scoped view model, so their state changes only when those flows
 * emit. Holds, recommendations and the language screen first check connectivity and otherwise
 * raise a dialog flag that the UI clears through onNetworkRequiredDialogShown. isLoading stays
 * true until onCreateView is called and its user-info flow emits.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import download.DownloadType
import bookshelf2.CountRecordsUseCase
import bookshelf2.SetIntSettingUseCase
import ui.common.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import accessibility.IsAccessibilityActiveUseCase
import bookshelfusecases.IsSettingsDownloadOnlyWifiUseCase
import preferences.GetSettingMode
import preferences.GetShowRecommendationsSettings
import preferences.RefreshOrGetLocalUserInfo
import preferences.StoreAccessibility
import preferences.StoreSettingsDownloadEnableOnlyWifi
import reader.usecases.GetFifthFlagUseCase
import reader.usecases.GetLoanStatusUseCase
import reader.usecases.GetPatronsConfigFlag
import reader.usecases.SetPatronsFlag

class SettingsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val analytics: Analytics,
    private val getConfiguration: GetLoanStatusUseCase,
    private val getSettingsDownloadType: CountRecordsUseCase,
    private val setSettingsDownloadType: SetIntSettingUseCase,
    private val getSettingsDownloadEnableOnlyWifi: IsSettingsDownloadOnlyWifiUseCase,
    private val storeSettingsDownloadEnableOnlyWifi: StoreSettingsDownloadEnableOnlyWifi,
    private val getShowRecommendationsSettings: GetShowRecommendationsSettings,
    private val postPatronsAutoAcceptHolds: GetPatronsConfigFlag,
    private val getSettingMode: GetSettingMode,
    private val storeSettingsMode: GetFifthFlagUseCase,
    private val isAccessibilityActive: IsAccessibilityActiveUseCase,
    private val storeAccessibility: StoreAccessibility,
    private val postPatronsShowRecommendations: SetPatronsFlag,
    private val refreshOrGetLocalUserInfo: RefreshOrGetLocalUserInfo,
) : ScopedViewModel(uiDispatcher) {

    /**
     * Every field has a default, so before any loading the screen shows loading with all toggles
     * off and all optional sections hidden.
     */
    data class SettingsUiState(
        val isLoading: Boolean = true,
        val automaticDownloadEnabled: Boolean = false,
        val allowDownloadWithData: Boolean = false,
        val showHoldsSettings: Boolean = false,
        val autoAcceptHoldsEnabled: Boolean = false,
        val showAccessibility: Boolean = false,
        val isDarkModeEnabled: Boolean = false,
        val isAccessibleLayoutEnabled: Boolean = false,
        val showRecommendationsSettings: Boolean = false,
        val areRecommendationsEnabled: Boolean = false,
        val showNetworkRequiredDialog: Boolean = false,
        val isLanguageSettingsShowing: Boolean = false
    )

    /**
     * Changed only through update with copy, so each handler replaces just its own field and keeps
     * the rest.
     */
    private val _uiState = MutableStateFlow(SettingsUiState())
    val uiState = _uiState.asStateFlow()

    private val _appThemeChanged = MutableLiveData<Event<Boolean>>()
    val appThemeChanged: LiveData<Event<Boolean>> = _appThemeChanged

    private val _navigateToLanguageFragment = MutableLiveData<Event<Boolean>>()
    val navigateToLanguageFragment: LiveData<Event<Boolean>> = _navigateToLanguageFragment

    /**
     * Stays true until the first user-info emission has been handled; later onCreateView calls
     * then skip both the loading flag and the extra delay.
     */
    private var isFirstTime = true

    init {
        loadSettings()
    }

    private fun loadSettings() {
        // The configuration may be null, in which case the holds and accessibility sections stay
        // hidden; isLoading is left untouched here.
        val configuration = getConfiguration()
        _uiState.update {
            it.copy(
                automaticDownloadEnabled = getAutomaticDownloadEnabled(),
                allowDownloadWithData = !getSettingsDownloadEnableOnlyWifi.isActive(),
                showHoldsSettings = configuration?.showHolds() ?: false,
                showAccessibility = configuration?.showAccessibility() ?: false,
                isDarkModeEnabled = getSettingMode(),
                isAccessibleLayoutEnabled = isAccessibilityActive(),
                showRecommendationsSettings = getShowRecommendationsSettings()
            )
        }
    }

    private fun getAutomaticDownloadEnabled(): Boolean {
        // Both ALWAYS and LIMIT_SIZE count as enabled, and any other stored code, NEVER included,
        // shows the toggle off; turning it back on always writes ALWAYS, so a stored LIMIT_SIZE
        // does not survive an off-then-on.
        val countRecords = getSettingsDownloadType.countRecords()
        return countRecords == DownloadType.ALWAYS.code || countRecords == DownloadType.LIMIT_SIZE.code
    }

    fun onAutomaticDownloadToggleClicked(enabled: Boolean) {
        val downloadType: Int
        if (enabled) {
            analytics.track("EVENT_DOWNLOAD_ALWAYS")
            downloadType = DownloadType.ALWAYS.code
        } else {
            analytics.track("EVENT_DOWNLOAD_NEVER")
            downloadType = DownloadType.NEVER.code
        }
        setSettingsDownloadType.setIntSetting(downloadType)
        _uiState.update { it.copy(automaticDownloadEnabled = enabled) }
    }

    fun onDownloadOnlyWifiToggleClicked(enabled: Boolean) {
        if (enabled) {
            analytics.track("EVENT_DOWNLOAD_WITHOUT_WIFI")
        } else {
            analytics.track("EVENT_DOWNLOAD_WITH_WIFI")
        }
        // The stored flag is the inverse of the toggle: allowing mobile data (enabled = true)
        // stores false for Wi-Fi only.
        storeSettingsDownloadEnableOnlyWifi(!enabled)
        _uiState.update { it.copy(allowDownloadWithData = enabled) }
    }

    fun onAutoAcceptHoldToggleClicked(enabled: Boolean) = launch {
        // Offline, nothing is tracked or stored and the state keeps its old value, so the toggle
        // reverts to what the state says.
        if (!isConnectionAvailable()) {
            updateShowNetworkRequiredDialog(true)
            return@launch
        }
        if (enabled) {
            analytics.track("EVENT_ACTIVATE_HOLDS")
        } else {
            analytics.track("EVENT_DEACTIVATE_HOLDS")
        }
        // The state is set on each emission to the requested value, whatever the flow emitted.
        postPatronsAutoAcceptHolds(enabled).collect {
            _uiState.update { it.copy(autoAcceptHoldsEnabled = enabled) }
        }

    }

    /**
     * Unlike the holds and recommendations toggles, this one has no connectivity check.
     */
    fun onDarkModelToggleClicked(enabled: Boolean) = launch {
        if (enabled) {
            analytics.track("EVENT_HIGH_CONTRAST_ON")
        } else {
            analytics.track("EVENT_HIGH_CONTRAST_OFF")
        }
        storeSettingsMode(enabled).collect {
            // The theme event is posted before the state changes, once per emission of the store
            // flow.
            _appThemeChanged.value = Event(enabled)
            _uiState.update { state ->
                state.copy(isDarkModeEnabled = enabled)
            }
        }
    }

    fun onAccessibleLayoutToggleClicked(enabled: Boolean) {
        if (enabled) {
            analytics.track("EVENT_ACCESSIBLE_INTERFACE_ON")
        } else {
            analytics.track("EVENT_ACCESSIBLE_INTERFACE_OFF")
        }
        storeAccessibility(enabled)
        _uiState.update { it.copy(isAccessibleLayoutEnabled = enabled) }
    }

    fun onRecommendationsToggleClicked(enabled: Boolean) = launch {
        // Same offline rule as the holds toggle: the dialog flag is raised and the recommendation
        // setting is neither tracked nor sent.
        if (!isConnectionAvailable()) {
            updateShowNetworkRequiredDialog(true)
            return@launch
        }
        if (enabled) {
            analytics.track("EVENT_RECOMMENDATIONS_ON")
        } else {
            analytics.track("EVENT_RECOMMENDATIONS_OFF")
        }
        postPatronsShowRecommendations(enabled).collect {
            _uiState.update { state ->
                state.copy(areRecommendationsEnabled = enabled)
            }
        }

    }

    fun onCreateView() {
        getUserData()
    }

    /**
     * Each call launches a new coroutine and collection, so repeated onCreateView calls each
     * refresh the holds and recommendation flags.
     */
    private fun getUserData() = launch {
        refreshOrGetLocalUserInfo()
            .onStart {
                if (isFirstTime) {
                    _uiState.update { state -> state.copy(isLoading = true) }
                }
            }.collect {
                _uiState.update { state ->
                    state.copy(
                        autoAcceptHoldsEnabled = it.autoAcceptHolds,
                        areRecommendationsEnabled = it.showRecommendations,
                    )
                }
                // On the first load the loading state stays a further 500 ms
                if (isFirstTime) {
                    // The delay suspends this collection, so the next emission is handled only
                    // after it; after the first load isLoading goes false right after each
                    // emission.
                    delay(500)
                    isFirstTime = false
                }
                _uiState.update { state -> state.copy(isLoading = false) }
            }
    }

    /**
     * Once raised, the flag stays true until onNetworkRequiredDialogShown resets it.
     */
    private fun updateShowNetworkRequiredDialog(show: Boolean) {
        _uiState.update { it.copy(showNetworkRequiredDialog = show) }
    }

    fun onNetworkRequiredDialogShown() {
        updateShowNetworkRequiredDialog(false)
    }

    fun onLanguageSettingClicked() {
        if (!isConnectionAvailable()) {
            updateShowNetworkRequiredDialog(true)
            return
        }
        // The navigation event is posted before the showing flag is set; only the back-button
        // handler below clears that flag.
        _navigateToLanguageFragment.value = Event(true)
        _uiState.update { it.copy(isLanguageSettingsShowing = true) }
    }

    fun onLanguageSettingsBackButtonPressed() {
        _uiState.update { it.copy(isLanguageSettingsShowing = false) }
    }
}
