package velvitro.reader.domain

/**
 * A library the app can sign in to. url is the base of its API.
 */
data class ClientLibrary(
    val id: String = "",
    var clientId: String = "",
    var url: String = "",
    val libraryid: String = "",
    val name: String = "",
    var appsId: List<String> = emptyList(),
    val sso: SSO? = null,
    val favicon: String = ""
)
