package app.mediaplayer

import app.loan.Bookmark
import app.repository.BookmarkRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DeleteBookmark(
    private val bookmarkRepository: BookmarkRepository
) {

    /**
     * Always emits exactly one Unit, so callers cannot tell success from failure.
     */
    operator fun invoke(bookmark: Bookmark): Flow<Unit> =
        flow {
            // Remote goes first, so the local copy survives a remote failure.
            bookmarkRepository.deleteRemote(bookmark)
            // Only reached when the first delete did not throw
            bookmarkRepository.deleteLocal(bookmark)
            emit(Unit)
        }.catch {
            // On failure, keep the bookmark flagged for a later delete
            bookmarkRepository.markPendingDelete(bookmark.copy(pendingDel = true))
            emit(Unit)
        }.flowOn(Dispatchers.IO)
}
