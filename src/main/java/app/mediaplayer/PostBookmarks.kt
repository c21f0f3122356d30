/*
 * Saves a bookmark, syncs it, and emits what saveBookmark returns, all on the IO dispatcher.
 */
package app.mediaplayer

import app.loan.Bookmark
import app.repository.BookmarkRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PostBookmarks(private val bookmarkRepository: BookmarkRepository) {

    operator fun invoke(bookmark: Bookmark): Flow<Bookmark> = flow {
        val id = bookmarkRepository.saveBookmark(bookmark)
        bookmarkRepository.syncBookmark(bookmark)
        emit(id)
    }.catch {
        bookmarkRepository.syncBookmark(
            bookmark.copy(userId = bookmarkRepository.getUserId(), pendingAdd = true),
        )
        emit(bookmark)
        it.printStackTrace()
    }.flowOn(Dispatchers.IO)
}
