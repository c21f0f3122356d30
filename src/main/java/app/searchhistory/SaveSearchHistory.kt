/*
 * Passes the given item to the repository's deleteSearchHistory and returns that Flow, doing no
 * other work itself.
 */
package app.searchhistory

import app.repository.SearchHistoryRepository
import interests.BookItem
import kotlinx.coroutines.flow.Flow

class SaveSearchHistory(
    private val searchHistoryRepository: SearchHistoryRepository
) {
    fun execute(searchHistory: BookItem): Flow<Unit> {
       return searchHistoryRepository.deleteSearchHistory(searchHistory)
    }
}
