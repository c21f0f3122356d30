package velvitro.reader.domain

/**
 * A library's single sign-on: its type ("SIR", "OAUTH", "CAS", "EZPROXY", ...) and its url.
 */
data class SSO(
    val type: String? = null,
    val url: String? = null
)
