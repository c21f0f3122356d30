/*
 * Exposes the repository's updateClientAuth flow of Unit events to observers, unchanged.
 */
package app.login

import app.repository.ConfigClientRepository
import kotlinx.coroutines.flow.Flow

class ObserveSessionExpiryUseCase(
    private val repository: ConfigClientRepository,
) {
    fun observeSessionExpiry(): Flow<Unit> =
        repository.updateClientAuth()
}
