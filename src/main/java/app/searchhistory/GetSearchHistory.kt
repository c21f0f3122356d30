/*
 * Passes the call straight to the repository's clearSearchHistory and returns the Flow it gives
 * back, unchanged.
 */
package app.searchhistory

import app.repository.SearchHistoryRepository
import kotlinx.coroutines.flow.Flow

class GetSearchHistory(
    private val searchHistoryRepository: SearchHistoryRepository
) {
    fun execute(): Flow<Unit> {
        return searchHistoryRepository.clearSearchHistory()
    }
}
