/*
 * Asks the repository for an external login URL for a library.
 */
package app.login

import app.repository.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.ClientLibrary

class ExternalLoginUrlUseCase(
    private val repository: ConfigClientRepository,
) {
    /**
     * SIR becomes SAML2, an unmapped type passes through as is, and no SSO gives an empty string.
     */
    fun getLoginUrl(library: ClientLibrary, callback: String): Flow<String> =
        repository.getExternalLoginUrl(
            SsoAuthTypes.authTypes[library.sso?.type] ?: library.sso?.type ?: "",
            library.url,
            callback,
        )
}
