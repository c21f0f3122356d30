/*
 * Maps each stored last What's New version to a show decision for the given app version. The
 * decision is true only when the given version is greater and the repository reports What's New as
 * pending.
 */
package app.whatsnew

import app.repository.WhatsNewRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShouldShowWhatsNew(
    private val whatsNewRepository: WhatsNewRepository
) {
    fun shouldShow(version: Float): Flow<Boolean> {
        val lastVersion = whatsNewRepository.getLastVersionWhatsNew()
        return ShouldShowWhatsNewFlow(lastVersion, version, whatsNewRepository)
    }

    private class ShouldShowWhatsNewFlow(
        private val upstream: Flow<Float>,
        private val version: Float,
        private val repository: WhatsNewRepository
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect { value ->
                val show = version > value && repository.isWhatsNewPending()
                collector.emit(show)
            }
        }
    }
}
