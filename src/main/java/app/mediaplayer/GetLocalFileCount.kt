/*
 * Emits the session preferences' read count as a single-value flow, read when invoke is called.
 */
package app.mediaplayer

import app.download.SessionPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetLocalFileCount(private val localFileDataSource: SessionPreferences) {

    operator fun invoke(): Flow<Int> = flowOf(localFileDataSource.getReadCount())
}
