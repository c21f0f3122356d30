/*
 * Stores a given configuration in the configuration repository.
 */
package app.login

import config.Configuration2
import app.repository.ConfigClientRepository

class SetConfigurationUseCase(private val  repository: ConfigClientRepository) {

    fun setConfiguration(configuration: Configuration2) =
        repository.storeConfiguration(configuration)
}
