/*
 * Wraps a remote service for purchase suggestions, passing the user id (and, for creation, the
 * library id) read from local session preferences. The three suggestion operations return cold
 * flows that make one request and emit its single result only when collected, so the ids are read
 * at collection time. The two ISBN checks are suspend functions that join the ISBNs into one
 * comma-separated string and return the service's map as is.
 */
package app.repository

import app.download.ApiService
import app.download.SessionPreferences
import interests.PurchaseSuggestion
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import search.SearchResultRecord
import kotlinx.coroutines.Dispatchers

class SuggestionsRepository(
    private val remoteDataSource: ApiService,
    private val localFileDataSource: SessionPreferences
) {

    /**
     * flowOn runs the user-id read and the request on the IO dispatcher, while the collector keeps
     * its own context.
     */
    fun getPurchaseSuggestions(): Flow<List<PurchaseSuggestion>> {
        return flow {
            emit(
                remoteDataSource.getPurchaseSuggestions(
                    localFileDataSource.getUserId()
                )
            )
        }.flowOn(Dispatchers.IO)
    }

    fun postSuggestion(searchRecord: SearchResultRecord): Flow<PurchaseSuggestion> {
        return flow {
            emit(
                remoteDataSource.createPurchaseSuggestion(
                    libraryId = localFileDataSource.clientLibrary.id,
                    userId = localFileDataSource.getUserId(),
                    searchRecord = searchRecord
                )
            )
        }
    }

    fun deletePurchaseSuggestion(suggestId: String): Flow<PurchaseSuggestion> {
        return flow {
            emit(
                remoteDataSource.deletePurchaseSuggestion(
                    localFileDataSource.getUserId(),
                    suggestId
                )
            )
        }.flowOn(Dispatchers.IO)
    }

    suspend fun checkIsbnsAvailable(isbnList: List<String>): HashMap<String, Boolean> {
        // For example, listOf("111", "222") becomes "111,222" and goes out in a single request.
        val isbnString = isbnList.joinToString(",")
        val isIsbnAvailable: HashMap<String, Boolean> = remoteDataSource.getIsIsbnAvailable(isbnString)
        return isIsbnAvailable
    }

    suspend fun checkRecordsSuggested(isbnList: List<String>): HashMap<String, Int> {
        val isbnString = isbnList.joinToString(",")
        val recordsSuggested = remoteDataSource.getRecordHasBeenSuggested(isbnString)
        return recordsSuggested
    }
}
