/*
 * Returns the configuration repository's isSetupDone result without changing it.
 */
package reader.usecases

import app.repository.ConfigClientRepository

class HasPendingUpdatesUseCase(private val repository: ConfigClientRepository) {
    operator fun invoke() = repository.isSetupDone()
}
