/*
 * Forwards an id to the repository's deleteDownloadFile with the flag fixed to true, returning its
 * Boolean flow.
 */
package bookshelf2

import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow

class RecordFlagUseCase(private val repository: VelvitroRepository)  {
    fun observeFlag(id: Int): Flow<Boolean> = repository.deleteDownloadFile(id, true)
}
