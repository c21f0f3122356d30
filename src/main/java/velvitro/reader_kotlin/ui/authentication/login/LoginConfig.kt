package velvitro.reader_kotlin.ui.authentication.login

/**
 * The build's log-in settings: the SSO callback and redirect addresses, the accessibility page,
 * the custom client id and the form's switches.
 */
data class LoginConfig(
    val callback: String,
    val oauthRedirectUri: String,
    val accessibilityUrl: String,
    val customClientId: String,
    val customRedirectRegister: Boolean,
    val hiddenCheckboxTermsAndConditions: Boolean,
    val isTestBuild: Boolean
)
