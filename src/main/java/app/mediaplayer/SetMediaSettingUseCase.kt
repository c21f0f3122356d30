/*
 * Builds a cold flow that, each time it is collected, passes the media setting to
 * insertReadingSession on the IO dispatcher and then emits one Unit.
 */
package app.mediaplayer

import app.download.ReaderStorage
import app.loan.MediaSetting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

class SetMediaSettingUseCase(private val localDataSource: ReaderStorage) {

    fun execute(mediaSetting: MediaSetting): Flow<Unit> = flow {
        localDataSource.insertReadingSession(mediaSetting)
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
