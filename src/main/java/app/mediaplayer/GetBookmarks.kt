/*
 * Streams the bookmarks for a record from the repository and falls back to a single fetched list
 * if that stream fails.
 */
package app.mediaplayer

import app.loan.Bookmark
import app.repository.BookmarkRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class GetBookmarks(
    private val bookmarkRepository: BookmarkRepository
) {
    operator fun invoke(recordId: String): Flow<List<Bookmark>> =
        bookmarkRepository.observeBookmarks(recordId)
            .catch {
                // Emitted once, then the flow completes.
                emit(bookmarkRepository.fetchBookmarks(recordId))
            }
}
