/*
 * Exposes the locally stored configuration; an upstream error ends the flow without being
 * rethrown.
 */
package app.startup.usecase

import config.Configuration2
import app.repository.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class GetConfigurationUseCase(
    private val repository: ConfigClientRepository
) {
    operator fun invoke(): Flow<Configuration2?> =
        repository.getLocalConfiguration().catch { it.message }
}
