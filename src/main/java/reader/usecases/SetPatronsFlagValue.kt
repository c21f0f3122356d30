/*
 * Sets the configuration repository's use-local-configuration switch; the call returns Unit
 * immediately.
 */
package reader.usecases

import app.repository.ConfigClientRepository

class SetPatronsFlagValue(private val repository: ConfigClientRepository) {
    operator fun invoke(useLocal: Boolean) {
        return repository.setUseLocalConfiguration(useLocal)
    }
}
