/*
 * For each pending last-used entry the repository emits, this posts it as the last listening and
 * waits for that post flow to finish, emitting Unit.
 */
package app.mediaplayer

import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class SendPendingLastUsedUseCase(private val velvitroRepository: VelvitroRepository) {

    operator fun invoke(): Flow<Unit> = velvitroRepository.getPendingSyncLastUsed().map {
        velvitroRepository.postLastListening(it.series, it, it.recordId).collect()
    }
}
