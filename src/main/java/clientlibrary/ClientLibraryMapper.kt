/*
 * Builds the ClientLibrary domain value from the server's response, turning every missing string
 * into an empty one.
 */
package clientlibrary

import app.response2.ClientLibraryResponse
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.SSO

object ClientLibraryMapper {

    /**
     * The single sign-on setting stays null when the response has none; otherwise a new SSO takes
     * its type and url as sent.
     */
    fun toClientLibrary(response: ClientLibraryResponse) = ClientLibrary(
        id = response.id.orEmpty(),
        clientId = response.clientId.orEmpty(),
        url = response.url.orEmpty(),
        libraryid = response.libraryId.orEmpty(),
        name = response.name.orEmpty(),
        appsId = response.appsId.orEmpty(),
        sso = response.sso?.let { SSO(it.type, it.url) },
        favicon = response.favicon.orEmpty()
    )
}
