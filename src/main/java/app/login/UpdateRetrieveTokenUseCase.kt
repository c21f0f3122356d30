/*
 * Decides whether to refresh the retrieve token. It gives the result as a flow or through
 * callbacks run on the IO dispatcher.
 */
package app.login

import app.repository.ConfigClientRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class UpdateRetrieveTokenUseCase(
    private val repository: ConfigClientRepository,
){
    fun retrieveTokenIfNeeded(forceUpdate: Boolean) : Flow<Boolean>{
        return if (repository.isClientAuthenticated()){
            // Refreshes when forced or when the stored last update time is earlier than now.
            // Otherwise, as when not authenticated, it emits a single false.
            if (forceUpdate || repository.getLastUpdateTime() < System.currentTimeMillis()){
                repository.updateRetrieveToken()
            }else{
                flowOf(false)
            }
        }else{
            flowOf(false)
        }
    }

    fun retrieveToken(forceUpdate: Boolean, onSuccess : (Boolean) -> Unit, onError: () -> Unit){
        CoroutineScope(Dispatchers.IO).launch {
            launch {
                retrieveTokenIfNeeded(forceUpdate = forceUpdate)
                    .catch {
                        onError()
                    }
                    .collect{
                        onSuccess(it)
                    }
            }
        }
    }
}
