package app.login

import app.configuration.Configuration
import app.repository.ConfigClientRepository

class SetConfigurationUseCase(private val  repository: ConfigClientRepository) {

    /**
     * Returns the repository's result unchanged; nothing is validated here.
     */
    fun setConfiguration(configuration: Configuration) =
        repository.storeConfiguration(configuration)
}
