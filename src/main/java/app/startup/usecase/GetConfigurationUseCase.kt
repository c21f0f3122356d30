package app.startup.usecase

import app.config.Configuration
import app.repository.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class GetConfigurationUseCase(
    private val repository: ConfigClientRepository
) {
    /**
     * Errors end the flow without emitting a configuration.
     */
    operator fun invoke(): Flow<Configuration?> =
        repository.getLocalConfiguration().catch { it.message }
}
