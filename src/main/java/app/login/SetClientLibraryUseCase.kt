/*
 * Stores the chosen client library in the configuration repository.
 */
package app.login

import app.repository.ConfigClientRepository
import velvitro.reader.domain.ClientLibrary

class SetClientLibraryUseCase(private val repository: ConfigClientRepository){

    fun setClientLibrary(clientLibrary: ClientLibrary) = repository.storeClientLibrary(clientLibrary)
}
