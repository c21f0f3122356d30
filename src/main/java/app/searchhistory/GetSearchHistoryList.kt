/*
 * Returns the repository's getAllSearchHistory Flow unchanged, and adds no filtering, sorting or
 * limit of its own.
 */
package app.searchhistory

import app.repository.SearchHistoryRepository
import interests.BookItem
import kotlinx.coroutines.flow.Flow

class GetSearchHistoryList(
    private val searchHistoryRepository: SearchHistoryRepository
) {
    fun execute(): Flow<List<BookItem>> {
        return searchHistoryRepository.getAllSearchHistory()
    }
}
