/*
 * Returns the repository's hasPendingSync result directly, adding no caching or logic.
 */
package bookshelf2

import app.repository.AudiobookRepository

class IsSecondFlagEnabledUseCase(private val repository: AudiobookRepository) {
    fun isActive(): Boolean {
        return repository.hasPendingSync()
    }
}
