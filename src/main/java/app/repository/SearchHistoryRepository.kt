/*
 * Wraps ReaderStorage search-history calls in cold flows, so nothing runs until a flow is
 * collected, and each flow emits once after its storage call finishes.
 */
package app.repository

import app.download.ReaderStorage
import interests.BookItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SearchHistoryRepository  constructor(
    private val localDataSource: ReaderStorage
) {

    fun getAllSearchHistory() = flow {
        emit(localDataSource.getBookItems())
    }

    fun deleteSearchHistory(searchHistory: BookItem) = flow {
        localDataSource.deleteBookById(searchHistory.id)
        emit(Unit)
    }

    fun clearSearchHistory(): Flow<Unit> = flow {
        localDataSource.clearLoans()
        emit(Unit)
    }

    /**
     * Emits the list it was given after inserting it, not a fresh read from storage.
     */
    fun insertAll(searchHistoryEntities: List<BookItem>) = flow {
        // Only builds the clearing flow; it is not collected here
        clearSearchHistory()
        localDataSource.insertBooks(searchHistoryEntities)

        emit(searchHistoryEntities)
    }
}
