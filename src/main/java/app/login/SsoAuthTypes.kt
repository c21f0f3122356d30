/*
 * Maps SSO type names to auth type strings; unknown keys look up as null.
 */
package app.login

object SsoAuthTypes {
    val authTypes = mapOf(
        "OAUTH" to "OAUTH2",
        "SIR" to "SAML2",
        "CAS" to "CAS",
        "CUSTOM_SSO" to "CUSTOM_SSO",
        "EZPROXY" to "EZPROXY"
    )
}
