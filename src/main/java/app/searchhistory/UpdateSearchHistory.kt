/*
 * Replaces the stored search history: it clears the repository, then inserts the given items with
 * later repeats of a key dropped, capped at twenty.
 */
package app.searchhistory

import app.repository.SearchHistoryRepository
import interests.BookItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

class UpdateSearchHistory(
    private val searchHistoryRepository: SearchHistoryRepository
) {
    operator fun invoke(searchHistory: List<BookItem>): Flow<List<BookItem>> {
        return if (searchHistory.size > MAX_ITEM_HISTORY) {
            searchHistoryRepository.clearSearchHistory().flatMapLatest {
                // The cap applies after duplicates are removed, so 25 items of which 3 repeat an
                // earlier key leave 22, and the first 20 are inserted.
                val uniqueList = searchHistory.removeDuplicates().take(MAX_ITEM_HISTORY)
                searchHistoryRepository.insertAll(uniqueList)
            }
        } else {
            searchHistoryRepository.clearSearchHistory().flatMapLatest {
                val uniqueList = searchHistory.removeDuplicates()
                searchHistoryRepository.insertAll(uniqueList)
            }
        }
    }

    private fun List<BookItem>.removeDuplicates(): List<BookItem> {
        val encounteredKeys = mutableSetOf<String>()

        // Set.add is false for a key already seen, so only each key's first item stays, in the
        // original order.
        return filter { obj ->
            encounteredKeys.add(obj.key)
        }
    }

    companion object {
        private const val MAX_ITEM_HISTORY = 20
    }
}
