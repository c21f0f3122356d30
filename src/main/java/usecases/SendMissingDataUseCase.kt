/*
 * Posts a patron's missing password, email and terms acceptance, then refetches the configuration
 * with forceUpdate, and exposes only Unit signals.
 */
package usecases

import app.repository.ConfigClientRepository
import app.repository.PatronRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class SendMissingDataUseCase(private val repository: PatronRepository,
                             private val configClientRepository:ConfigClientRepository) {

    /**
     * If the post flow emits again, flatMapLatest cancels the forced fetch still running, and each
     * configuration emission becomes one Unit.
     */
    operator fun invoke(newPassword: String, email: String, termsAccepted: Boolean): Flow<Unit> {
        return repository.postMissingData(newPassword, email, termsAccepted)
            .flatMapLatest { configClientRepository.getConfiguration(forceUpdate = true) }
            .map { Unit }
    }
}
