/*
 * Returns the repository's hasStoredSession result directly, adding no caching or logic.
 */
package bookshelf2

import app.repository.AudiobookRepository

class IsFirstFlagEnabledUseCase(private val repository: AudiobookRepository) {
    fun isEnabled(): Boolean {
        return repository.hasStoredSession()
    }
}
