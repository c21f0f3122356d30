/*
 * Returns the repository's paged progress flow, in which each emitted map pairs string keys with
 * float values.
 */
package usecase

import kotlinx.coroutines.flow.Flow
import app.repository.HistoryRepository

class GetRatingsUseCase(private val repository: HistoryRepository) {
    fun execute(page: Int, pageSize: Int): Flow<HashMap<String, Float>> {
        return repository.getProgress(page, pageSize)
    }
}
