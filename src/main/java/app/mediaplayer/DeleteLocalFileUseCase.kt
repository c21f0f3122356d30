/*
 * Stores the given id through setLibraryId on the session preferences, then returns a flow that
 * emits a single Unit.
 */
package app.mediaplayer

import app.download.SessionPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class DeleteLocalFileUseCase(private val localFileDataSource: SessionPreferences) {

    fun deleteFile(id: Int): Flow<Unit> {
        localFileDataSource.setLibraryId(id)
        return flowOf(Unit)
    }
}
