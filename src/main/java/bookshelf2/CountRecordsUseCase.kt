/*
 * Returns the repository's pending count directly as a plain Int, without a flow.
 */
package bookshelf2

import app.repository.VelvitroRepository

class CountRecordsUseCase(private val repository: VelvitroRepository) {
    fun countRecords(): Int {
        return repository.getPendingCount()
    }
}
