/*
 * Passes a version number to the repository's setLastVersionWhatsNew and returns its Flow<Unit> as
 * is.
 */
package app.whatsnew

import app.repository.WhatsNewRepository
import kotlinx.coroutines.flow.Flow

class SaveWhatsNewVersionUseCase(
    private val whatsNewRepository: WhatsNewRepository
) {
    fun saveVersion(version: Float): Flow<Unit> {
        return whatsNewRepository.setLastVersionWhatsNew(version)
    }
}
