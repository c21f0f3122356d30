/*
 * Builds a flow that runs the client-auth update until it completes, then emits only the first
 * user-values update.
 */
package app.login

import app.repository.ConfigClientRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class UpdateLoginOtkUseCase (
    private val repository: ConfigClientRepository
) {

    fun updateLoginOtk() = flow {
        repository.updateClientAuth().collect()
        emit(repository.updateUserValuesWithLogin().first())
    }
}
