/*
 * Holds the log-in form's state and runs the sign-in. On creation it watches the device's root
 * status, whether the user type applies, the library list with its configuration, and the two text
 * fields. Choosing a library stores it and loads its configuration; the log-in options follow from
 * that, and the id fields follow from the options. Each choice clears the matching field error and
 * re-evaluates whether log-in is enabled. login() checks the form, then either asks for the
 * library's SSO page or signs in with the credentials, and onExternalLoginResult completes the SSO
 * route.
 */
package velvitro.reader_kotlin.ui.authentication.login

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import app.login.ExternalLoginUrlUseCase
import app.login.ExternalLoginUseCase
import app.login.FetchConfigurationUseCase
import app.login.IsSignedInUseCase
import app.login.LoginInformationFlow
import app.login.LoginUseCase2
import app.login.ObserveSessionExpiryUseCase
import app.login.SessionTokenProvider
import app.login.SetClientLibraryUseCase
import app.login.SetConfigurationUseCase
import config.Configuration2
import es.velvitro.pichincha.R
import helpers.LoginHelper
import interests.RootStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.NetworkHandler
import org.koin.core.component.inject
import reader.usecases.GetDeviceRootedStatusUseCase
import velvitro.reader.domain.ClientLibrary
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/**
 * The log-in screen: the library and its log-in option, the id field, the user type, the
 * credentials and the terms; it signs in with the library's credentials or through its SSO page,
 * and says which screen comes next.
 */
class LoginViewModel(
    private val loginInformationFlow: LoginInformationFlow,
    private val fetchConfigurationUseCase: FetchConfigurationUseCase,
    private val externalLoginUrlUseCase: ExternalLoginUrlUseCase,
    private val loginUseCase: LoginUseCase2,
    private val externalLoginUseCase: ExternalLoginUseCase,
    private val setConfigurationUseCase: SetConfigurationUseCase,
    private val setClientLibraryUseCase: SetClientLibraryUseCase,
    private val loginConfig: LoginConfig,
    private val analyticManager: Analytics,
    private val loginHelper: LoginHelper,
    private val androidId: String?,
    private val isSignedInUseCase: IsSignedInUseCase,
    private val observeSessionExpiryUseCase: ObserveSessionExpiryUseCase,
    private val getDeviceRootedStatusUseCase: GetDeviceRootedStatusUseCase,
    private val sessionTokenProvider: SessionTokenProvider
) : BaseViewModel() {

    /** A partner library of the chosen library, and the id fields it signs in with. */
    data class LoginOption(val label: String, val libraryId: String, val fields: List<String>)

    /**
     * The all-empty default is what onErrorDialogClosed resets to.
     */
    data class LinkError(val message: String = "", val url: String = "", val buttonText: String = "")

    /**
     * The booleans mark form fields in error; login compares the whole value with the default to
     * tell whether any field failed.
     */
    data class ErrorState(
        val linkError: LinkError = LinkError(),
        val errorType: GetRecord? = null,
        val libraryError: Boolean = false,
        val authenticationError: Boolean = false,
        val userTypeError: Boolean = false,
        val idError: Boolean = false,
        val passwordError: Boolean = false,
        val termsError: Boolean = false
    )

    /**
     * One immutable snapshot of the form; every change goes through update and copy, so collectors
     * see whole states.
     */
    data class UiState(
        val libraries: List<ClientLibrary> = emptyList(),
        val loginOptions: List<LoginOption> = emptyList(),
        val fieldNames: List<String> = emptyList(),
        val userTypes: List<String> = emptyList(),
        val selectedLibraryName: String = "",
        val selectedLoginOptionName: String = "",
        val idLabelKey: String = "",
        val passwordLabelKey: String = "",
        val isSearchLibraryVisible: Boolean = false,
        val isLibrarySpinnerVisible: Boolean = false,
        val isLoginOptionsTextVisible: Boolean = false,
        val isLoginOptionsSpinnerVisible: Boolean = false,
        val isAuthenticationVisible: Boolean = false,
        val isUserTypeVisible: Boolean = false,
        val isFieldActive: Boolean = false,
        val isTermsVisible: Boolean = false,
        val isTermsChecked: Boolean = false,
        val termsText: String = "",
        val termsLink: String = "",
        val isSelectLibraryPrompt: Boolean = false,
        val isLoginEnabled: Boolean = false,
        val showAllErrors: Boolean = false,
        val loading: Boolean = false,
        val supportMessage: String = "",
        val infoMessage: String = "",
        val isForgotPasswordVisible: Boolean = false,
        val isSignUpVisible: Boolean = true,
        val isGuestVisible: Boolean = false,
        val isSeparationHidden: Boolean = true,
        val isSupportVisible: Boolean = false,
        val isAccessibilityVisible: Boolean = false,
        val isIconInfoVisible: Boolean = false
    )

    /** The screen the activity is to open, with the address it needs (the SSO page, a web page). */
    data class Navigation(val screen: LoginScreen = LoginScreen.NONE, val url: String = "")

    private val _state = MutableStateFlow(UiState())
    val state: StateFlow<UiState> get() = _state

    private val _errorState = MutableStateFlow(ErrorState())
    val errorState: StateFlow<ErrorState> get() = _errorState

    /**
     * Held as state rather than an event: it keeps its value until onNavigationDone resets it.
     */
    private val _navigation = MutableStateFlow(Navigation())
    val navigation: StateFlow<Navigation> get() = _navigation

    /**
     * Written from outside; each change is collected in init and re-evaluates whether log-in is
     * enabled.
     */
    val idText = MutableStateFlow("")
    val passwordText = MutableStateFlow("")

    private val networkHandler: NetworkHandler by inject()
    /**
     * Null until setErrorHelper is called; showError then falls back to the throwable's own
     * message.
     */
    private var errorHelper: Fascicle? = null
    /**
     * The configuration last loaded, first with the library list and then replaced when a
     * library's own configuration arrives.
     */
    private var configuration: Configuration2? = null
    private var selectedLibrary: ClientLibrary? = null
    private var selectedLoginOption: LoginOption? = null
    /**
     * Null while several id fields are offered and none has been picked.
     */
    private var selectedField: String? = null
    /**
     * Codes in the same order as state.userTypes, so one index picks both a label and its code.
     */
    private var userTypeCodes: List<Int> = emptyList()
    private var selectedUserType: Int? = null
    /**
     * Cancelled on each new library choice, so a late result for an earlier library cannot
     * overwrite the new one.
     */
    private var configurationJob: Job? = null

    init {
        viewModelScope.launch {
            // Any status other than NOT_ROOTED sets the rooted-device message and asks the
            // activity to close the app.
            getDeviceRootedStatusUseCase().collect {
                if (it != RootStatus.NOT_ROOTED) {
                    _errorState.update { state ->
                        state.copy(linkError = LinkError(context.getString(R.string.STRING_ERROR_MESSAGE_DIALOG_MESSAGE_ROOTED_DEVICES)))
                    }
                    navigate(LoginScreen.CLOSE_APP)
                }
            }
        }
        viewModelScope.launch {
            // The emitted boolean decides whether the user-type chooser is shown.
            isSignedInUseCase.isSignedIn().collect { hasUserType ->
                _state.update { it.copy(isUserTypeVisible = hasUserType) }
            }
        }
        viewModelScope.launch {
            // A failure is only recorded; the form keeps its empty defaults.
            loginInformationFlow.loadLoginInformation().catch { analyticManager.recordError(it) }.collect { (configuration, libraries) ->
                this@LoginViewModel.configuration = configuration
                _state.update {
                    // With three libraries, both the search and the prompt show; with one, neither
                    // does.
                    it.copy(
                        libraries = libraries,
                        isSearchLibraryVisible = libraries.size > 1,
                        isSelectLibraryPrompt = libraries.size > 1
                    ).withConfiguration(configuration)
                }
                // A single library needs no choice.
                if (libraries.size == 1 && selectedLibrary == null) setLibrarySelected(1)
            }
        }
        viewModelScope.launch {
            idText.collect { refreshLoginEnabled() }
        }
        viewModelScope.launch {
            passwordText.collect { refreshLoginEnabled() }
        }
    }

    /**
     * Support shows when Zendesk is on or a support message exists, so a null configuration hides
     * it; the terms link falls back to the app's own resource.
     */
    private fun UiState.withConfiguration(configuration: Configuration2?) = copy(
        isSupportVisible = configuration?.isZendeskEnabled == true || !configuration?.supportMessage().isNullOrEmpty(),
        isAccessibilityVisible = configuration?.showAccessibility() == true,
        isTermsVisible = !loginConfig.hiddenCheckboxTermsAndConditions,
        termsText = context.getString(R.string.STRING_TITLE_TERMS_INFORMATION),
        termsLink = configuration?.termsUrl ?: context.getString(R.string.termsUrl)
    )

    fun setErrorHelper(helper: Fascicle) {
        errorHelper = helper
    }

    /** position counts the form's placeholder at 0; the libraries start at 1. */
    fun setLibrarySelected(position: Int) {
        // Position 0 (the placeholder) or one past the list finds nothing and changes nothing;
        // position 2 picks libraries[1].
        val library = _state.value.libraries.getOrNull(position - 1) ?: return
        // Choosing the current library again does not reload its configuration.
        if (library == selectedLibrary) return
        selectedLibrary = library
        selectedLoginOption = null
        // A library with an SSO type signs in through its page, so the id and password fields and
        // the forgot-password link are turned off.
        val sso = library.sso?.type != null
        _state.update {
            it.copy(
                selectedLibraryName = library.name,
                selectedLoginOptionName = "",
                loginOptions = emptyList(),
                isLoginOptionsTextVisible = false,
                isLoginOptionsSpinnerVisible = false,
                isSelectLibraryPrompt = false,
                isFieldActive = !sso,
                isForgotPasswordVisible = !sso,
                loading = true
            )
        }
        _errorState.update { it.copy(libraryError = false) }
        // Falls back to the default id field until the library's options arrive.
        setFields(listOf(DEFAULT_FIELD))
        configurationJob?.cancel()
        configurationJob = viewModelScope.launch {
            // The steps run in order: store the library, fetch its configuration, then store that
            // configuration; the options are built only after all three succeed.
            setClientLibraryUseCase.setClientLibrary(library)
                .flatMapConcat { fetchConfigurationUseCase.fetchConfiguration(library.url, true) }
                .flatMapConcat { configuration ->
                    this@LoginViewModel.configuration = configuration
                    setConfigurationUseCase.setConfiguration(configuration)
                }
                .catch { error ->
                    analyticManager.recordError(error)
                    // With one library there is no other to choose, so it stays chosen.
                    if (_state.value.libraries.size > 1) selectedLibrary = null
                    // The shown name is cleared when the library was dropped, or kept when it is
                    // the only one.
                    _state.update { it.copy(loading = false, selectedLibraryName = selectedLibrary?.name.orEmpty()) }
                    showError(error)
                    refreshLoginEnabled()
                }
                .collect {
                    // The label and the id are both the entry's libraryId; params containing '='
                    // are left out of the id fields, so ["CARD", "a=b"] gives just "CARD".
                    val options = configuration?.libraryEntries.orEmpty().map { entry ->
                        LoginOption(entry.libraryId, entry.libraryId, entry.params.orEmpty().filterNot { it.contains('=') })
                    }
                    _state.update {
                        it.copy(
                            loginOptions = options,
                            isLoginOptionsSpinnerVisible = options.size > 1,
                            loading = false
                        ).withConfiguration(configuration)
                    }
                    // A single option needs no choice, so it is picked at once.
                    if (options.size == 1) setLoginOptionsSelected(1)
                }
        }
        refreshLoginEnabled()
    }

    fun setLoginOptionsSelected(position: Int) {
        val option = _state.value.loginOptions.getOrNull(position - 1) ?: return
        selectedLoginOption = option
        handlePreferences.setPartnerLibraryId(option.libraryId)
        _state.update { it.copy(selectedLoginOptionName = option.label) }
        _errorState.update { it.copy(libraryError = false) }
        // An option that names no fields gets the default id field.
        setFields(option.fields.ifEmpty { listOf(DEFAULT_FIELD) })
    }

    private fun setFields(fields: List<String>) {
        // One field is selected at once; for ["CARD", "DNI"] nothing is selected, the chooser
        // shows, and the label starts as "CARD". Both callers pass a non-empty list, so first()
        // has an item.
        selectedField = fields.singleOrNull()
        _state.update {
            it.copy(
                fieldNames = fields,
                isAuthenticationVisible = fields.size > 1,
                idLabelKey = selectedField ?: fields.first(),
                passwordLabelKey = PASSWORD_FIELD
            )
        }
        refreshLoginEnabled()
    }

    fun setAuthenticationFieldSelected(position: Int) {
        // Same placeholder offset as the library list.
        val field = _state.value.fieldNames.getOrNull(position - 1) ?: return
        selectedField = field
        _state.update { it.copy(idLabelKey = field) }
        _errorState.update { it.copy(authenticationError = false) }
    }

    /** The custom user types: the label shown, and the code the server takes. */
    fun setUserTypeEntries(entries: LinkedHashMap<String, Int>) {
        // LinkedHashMap keeps insertion order, so labels and codes line up by index.
        userTypeCodes = entries.values.toList()
        _state.update { it.copy(userTypes = entries.keys.toList()) }
        // A single user type is selected without being shown as a choice.
        if (entries.size == 1) selectedUserType = userTypeCodes.first()
    }

    fun setUserTypeSelected(position: Int) {
        // An out-of-range position leaves the earlier choice and its error as they were.
        selectedUserType = userTypeCodes.getOrNull(position - 1) ?: return
        _errorState.update { it.copy(userTypeError = false) }
    }

    fun onTermsCheckBoxChanged(isChecked: Boolean) {
        // An unchanged value returns early, leaving termsError as it is.
        if (_state.value.isTermsChecked == isChecked) return
        _state.update { it.copy(isTermsChecked = isChecked) }
        _errorState.update { it.copy(termsError = false) }
        refreshLoginEnabled()
    }

    private fun refreshLoginEnabled() {
        val state = _state.value
        // Needs a library, the terms checked when they show, and, when the fields are active, a
        // non-blank id and a non-empty password; an SSO library with the terms hidden is enabled
        // once chosen.
        val enabled = selectedLibrary != null && (!state.isTermsVisible || state.isTermsChecked) &&
            (!state.isFieldActive || (idText.value.isNotBlank() && passwordText.value.isNotEmpty()))
        _state.update { it.copy(isLoginEnabled = enabled) }
    }

    fun login() {
        val state = _state.value
        val library = selectedLibrary
        val errors = ErrorState(
            libraryError = library == null || (state.loginOptions.size > 1 && selectedLoginOption == null),
            authenticationError = state.isFieldActive && selectedField == null,
            userTypeError = state.isFieldActive && state.isUserTypeVisible && state.userTypes.size > 1 && selectedUserType == null,
            idError = state.isFieldActive && idText.value.isBlank(),
            passwordError = state.isFieldActive && passwordText.value.isEmpty(),
            termsError = state.isTermsVisible && !state.isTermsChecked
        )
        // Replacing the whole value also clears any earlier dialog error.
        _errorState.value = errors
        // The null check also lets library be used as non-null below.
        if (library == null || errors != ErrorState()) {
            _state.update { it.copy(showAllErrors = true) }
            return
        }
        // Offline, only the no-connection dialog is raised, and the form keeps its entries.
        if (!isConnectionAvailable()) {
            _errorState.update { it.copy(errorType = GetRecord.NO_INTERNET_CONNECTION) }
            return
        }
        _state.update { it.copy(loading = true, showAllErrors = false) }
        analyticManager.logEvent("LOGIN_BUTTON")
        // Inactive fields mean an SSO library: its log-in address is fetched and handed to the
        // activity to open.
        if (!state.isFieldActive) {
            launchSignIn(externalLoginUrlUseCase.getLoginUrl(library, loginConfig.callback)) {
                navigate(LoginScreen.EXTERNAL_LOGIN, it)
            }
            return
        }
        launchSignIn(
            observeSessionExpiryUseCase.observeSessionExpiry().flatMapConcat {
                // The id is trimmed, but the password is sent exactly as typed.
                loginUseCase.login(
                    id = idText.value.trim(),
                    password = passwordText.value,
                    username = selectedLoginOption?.libraryId,
                    clientLibrary = library,
                    deviceName = loginHelper.deviceName(),
                    deviceId = androidId.orEmpty(),
                    deviceModel = loginHelper.deviceModel(),
                    userId = selectedUserType,
                    situationId = null
                )
            }
        ) { navigate(LoginScreen.MAIN) }
    }

    /**
     * The SSO page came back to the callback address: its query carries the one-time code that
     * signs the patron in.
     */
    fun onExternalLoginResult(url: String) {
        // Without a chosen library the callback is ignored.
        val library = selectedLibrary ?: return
        _state.update { it.copy(loading = true) }
        launchSignIn(
            externalLoginUseCase.login(
                url = url,
                clientLibrary = library,
                deviceName = loginHelper.deviceName(),
                deviceId = androidId.orEmpty(),
                deviceModel = loginHelper.deviceModel(),
                notificationToken = null
            )
        ) { navigate(LoginScreen.MAIN) }
    }

    /**
     * On failure, loading stops and the error is shown; for each value emitted, loading stops and
     * onDone receives it.
     */
    private fun <T> launchSignIn(flow: Flow<T>, onDone: (T) -> Unit) = viewModelScope.launch {
        flow.catch { error ->
            analyticManager.recordError(error)
            _state.update { it.copy(loading = false) }
            showError(error)
        }.collect {
            _state.update { state -> state.copy(loading = false) }
            onDone(it)
        }
    }

    /** The error's known type when the helper tells one, else its message as a link error. */
    private fun showError(error: Throwable) {
        // A known type raises its own dialog; anything else becomes a link error with the helper's
        // message, or the throwable's message, or empty text when neither exists.
        val helper = errorHelper
        val type = helper?.errorType(error)
        _errorState.update {
            if (type != null) it.copy(errorType = type)
            else it.copy(linkError = LinkError(helper?.message(error) ?: error.message.orEmpty()))
        }
    }

    private fun isConnectionAvailable() = networkHandler.isAvailable()

    private fun navigate(screen: LoginScreen, url: String = "") {
        _navigation.value = Navigation(screen, url)
    }

    /**
     * Resets to NONE so that a restarted collector does not repeat a screen already handled.
     */
    fun onNavigationDone() {
        _navigation.value = Navigation()
    }

    fun onLibrariesClick() = navigate(LoginScreen.LIBRARIES)

    fun onLoginOptionsClick() = navigate(LoginScreen.LOGIN_OPTIONS)

    fun onForgotPasswordClick() = navigate(LoginScreen.FORGOT_PASSWORD)

    fun onSignUpClick() = navigate(LoginScreen.SIGN_UP)

    fun onGuestAccessClicked() = navigate(LoginScreen.GUEST_LOGIN)

    fun onAboutClick() = navigate(LoginScreen.ABOUT)

    fun onAccessibilityClick() = navigate(LoginScreen.ACCESSIBILITY)

    fun onAccessibilityCertificateClick() = navigate(LoginScreen.ACCESSIBILITY_CERTIFICATE, loginConfig.accessibilityUrl)

    /** Zendesk when the library has it, otherwise its support message; neither: no support. */
    fun onSupportClick() {
        val configuration = configuration
        when {
            // Zendesk takes precedence over a support message when the library has both.
            configuration?.isZendeskEnabled == true -> navigate(LoginScreen.SUPPORT_ZENDEKS)
            // The null check in this branch guarantees configuration is non-null, so the !! holds.
            !configuration?.supportMessage().isNullOrEmpty() ->
                _state.update { it.copy(supportMessage = configuration!!.supportMessage()) }
            else -> _errorState.update { it.copy(errorType = GetRecord.NO_SUPPORT) }
        }
    }

    /**
     * Leads to the same screen as the about link.
     */
    fun onIconInfoClick() = navigate(LoginScreen.ABOUT)

    /**
     * Clearing both texts hides the modal that shows them.
     */
    fun onModalClosed() {
        _state.update { it.copy(supportMessage = "", infoMessage = "") }
    }

    /**
     * Clears both sources of the error dialog, so neither shows again until a new error is set.
     */
    fun onErrorDialogClosed() {
        _errorState.update { it.copy(linkError = LinkError(), errorType = null) }
    }

    companion object {
        /**
         * The id field used when a library or option names none.
         */
        private const val DEFAULT_FIELD = "USER"
        private const val PASSWORD_FIELD = "PASSWORD"
    }
}
