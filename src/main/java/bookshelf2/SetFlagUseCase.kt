/*
 * Passes the given Boolean straight to the repository's setCacheEnabled and returns nothing.
 */
package bookshelf2

import app.repository.AudiobookRepository

class SetFlagUseCase(private val repository: AudiobookRepository) {
    fun setFlag(isEnabled: Boolean) {
        repository.setCacheEnabled(isEnabled)
    }
}
