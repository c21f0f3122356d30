/*
 * Builds a cold Flow of the device's root status, chosen by the checkRooted flag given at
 * construction. Nothing runs until the Flow is collected.
 */
package reader.usecases

import app.repository.ReaderRepository
import interests.RootStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class GetDeviceRootedStatusUseCase(
    private val checkRooted: Boolean,
    private val velvitroRepository: ReaderRepository
) {
    suspend operator fun invoke(): Flow<RootStatus> = flow {
        // When checkRooted is false, NOT_ROOTED is emitted without asking the repository.
        if (checkRooted)
            // emitAll forwards every value of the repository flow in order, so this flow completes
            // only when that one does.
            emitAll(velvitroRepository.getDeviceRootingStatus())
        else
            emit(RootStatus.NOT_ROOTED)
    }
}
