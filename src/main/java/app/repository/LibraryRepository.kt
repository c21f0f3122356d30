/*
 * Wraps remote record-detail lookups and the session's account flag in cold flows. Both checkout
 * requests emit the fetched details and only then mark the session as remembered. Because that
 * flag is set after emit returns, a collector that cancels or throws during emit leaves it unset.
 */
package app.repository

import app.download.ApiService
import app.download.SessionPreferences
import app.response2.LoanInfo
import interests.BookDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LibraryRepository(
    private val remoteDataSource: ApiService,
    private val localDataSource: SessionPreferences
) {
    fun requestCheckout(
        recordId: String,
        rhId: String?,
        from: String
    ): Flow<BookDetails> = flow {
        val bookDetails = remoteDataSource.getRecordDetail(recordId, rhId, from)
        emit(bookDetails)
        localDataSource.setRemembered(true)
    }
    fun requestCheckoutRss(
        recordId: String,
        rssRhId: String,
        source: String?,
        from: String
    ): Flow<BookDetails> = flow {
        val bookDetails=remoteDataSource.getBookDetails(recordId, rssRhId, source, from)
        emit(bookDetails)
        localDataSource.setRemembered(true)
    }

    /** Whether the library's configuration lets the patron suggest purchases of titles it holds. */
    fun getLoanInfo(): Flow<LoanInfo> = flow {
        // A null account or a null canSuggest gives false.
        emit(LoanInfo(purchaseEnabled = localDataSource.account?.canSuggest == true))
    }
}
