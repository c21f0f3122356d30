/*
 * Thin pass-through to the repository's configuration flow, with an empty url and force false as
 * defaults.
 */
package app.login

import config.Configuration2
import app.repository.ConfigClientRepository
import kotlinx.coroutines.flow.Flow

class FetchConfigurationUseCase(
    private val repository: ConfigClientRepository,
) {
    fun fetchConfiguration(url: String = "", force: Boolean = false): Flow<Configuration2> =
        repository.getConfiguration(url, force)
}
