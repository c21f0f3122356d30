/*
 * Runs each remote call as a cold flow on the IO dispatcher; cancelHold and getHolds also write
 * results to local storage, and getHolds falls back to stored books on failure.
 */
package app.repository

import app.download.ApiService
import app.download.ReaderStorage
import interests.BookRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class HoldRepository(
    private val remoteDataSource: ApiService,
    private val localDataSource: ReaderStorage
) {

    fun getWaitingHold(recordId: String): Flow<Int> = flow {
        // Any exception upstream becomes a single emitted 0, so collectors never see the error.
        val waitingHold = remoteDataSource.deleteBookById(recordId)
        emit(waitingHold)
    }.catch { emit(0) }.flowOn(Dispatchers.IO)

    fun requestHold(recordId: String, libraryId: String?, catalogId: String?, from: String): Flow<BookRecord?> = flow {
        // With no catch, remote failures reach the collector, and a null record is emitted as is.
        val book = remoteDataSource.getRecordFromCatalog(recordId, libraryId, catalogId, from)
        emit(book)
    }.flowOn(Dispatchers.IO)

    fun cancelHold(id: String): Flow<BookRecord> = flow {
        val result = remoteDataSource.cancelHold(id)
        // Saved before emission, so collectors see a record that is already stored.
        localDataSource.insertBook(result)
        emit(result)
    }.flowOn(Dispatchers.IO)


    fun getHolds(page: Int? = null, pageSize: Int? = null): Flow<List<BookRecord>> =
        flow {
            val records = remoteDataSource.getCategoryBooks(page, pageSize)
            // The first page replaces the locally stored holds
            if (page == 0) {
                localDataSource.clearReadingHistory()
            }
            localDataSource.insertBookList(records)
            emit(records)
        }
            .catch { emit(localDataSource.getBooks()) }
            .flowOn(Dispatchers.IO)
}
