package app.repository

import app.download.ApiService
import app.download.ReaderStorage
import app.download.SessionPreferences
import app.loan.Bookmark
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The audio bookmarks of a medium, kept on the device and on the media player's server. A
 * bookmark the server has not taken yet stays on the device marked as pending.
 */
class BookmarkRepository(
    private val remoteDataSource: ApiService,
    private val localDataSource: ReaderStorage,
    private val localFileDataSource: SessionPreferences
) {

    fun getUserId(): String = localFileDataSource.getUserId()

    /**
     * The server's bookmarks of the medium, stored on the device as they arrive.
     */
    fun observeBookmarks(recordId: String): Flow<List<Bookmark>> = flow {
        val bookmarks = remoteDataSource.getBookmarks(localFileDataSource.libraryInfo?.nubePlayerUrl.orEmpty(), recordId, null)
        bookmarks.forEach { localDataSource.insertAnnotation(it) }
        emit(bookmarks)
    }

    suspend fun fetchBookmarks(recordId: String): List<Bookmark> = localDataSource.getAllAnnotations2(recordId)

    suspend fun saveBookmark(bookmark: Bookmark): Bookmark {
        localDataSource.insertAnnotation(bookmark)
        return bookmark
    }

    /**
     * A pending bookmark is only stored; any other is sent to the server and stored as the
     * server returns it.
     */
    suspend fun syncBookmark(bookmark: Bookmark) {
        if (bookmark.pendingAdd) {
            localDataSource.insertAnnotation(bookmark)
            return
        }
        remoteDataSource.pushAnnotation(bookmark)?.let { localDataSource.insertAnnotation(it) }
    }

    suspend fun deleteRemote(bookmark: Bookmark) {
        remoteDataSource.deleteAnnotation2(bookmark)
    }

    suspend fun deleteLocal(bookmark: Bookmark) {
        localDataSource.deleteAnnotation2(bookmark)
    }

    suspend fun markPendingDelete(bookmark: Bookmark) {
        localDataSource.insertAnnotation(bookmark)
    }
}
