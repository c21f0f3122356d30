/*
 * Passes the client ID to the repository's updateClientLibrary and returns its result.
 */
package account

import app.repository.ConfigClientRepository

class ClientCheckUseCase(private val repository: ConfigClientRepository) {
    fun execute(clientID : String) = repository.updateClientLibrary(clientID)

}
