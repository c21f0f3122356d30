/*
 * Exposes a Float read from and written to SessionPreferences as flows, plus a plain Boolean flag
 * taken from ResourceDataSource.
 */
package app.repository

import app.download.ResourceDataSource
import app.download.SessionPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class WhatsNewRepository(
    private val localFileDataSource: SessionPreferences,
    private val resourceDataSource: ResourceDataSource
) {
    fun getLastVersionWhatsNew(): Flow<Float> =
        flow { emit(localFileDataSource.getFontSize()) }.flowOn(Dispatchers.IO)

    /**
     * There is no flowOn here, so the write runs on the collector's dispatcher, unlike the read
     * above.
     */
    fun setLastVersionWhatsNew(value: Float): Flow<Unit> = flow {
        localFileDataSource.setFontScale(value)
        emit(Unit)
    }

    fun isWhatsNewPending(): Boolean {
        return resourceDataSource.isWhatsNewEnabled()
    }
}
