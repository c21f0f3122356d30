/*
 * Passes the settings repository's Flow of the client library straight through; its values may be
 * null.
 */
package reader.usecases

import app.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.ClientLibrary

class GetClientLibraryUseCase(private val repository: SettingsRepository) {
    operator fun invoke(): Flow<ClientLibrary?> = repository.getClientLibrary()
}
