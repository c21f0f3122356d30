package app.repository

import app.download.ApiService
import app.download.DownloadCache
import app.download.ReaderStorage
import app.download.ResourceDataSource
import app.download.SessionPreferences
import javax.inject.Inject
import app.loan.LoanRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.AppLogger

class VelvitroRepository @Inject constructor(
    private val remoteApi: ApiService,
    private val localSource: ReaderStorage,
    private val localStore: SessionPreferences,
    private val bookDataSource: DownloadCache,
    private val cacheStore: ResourceDataSource,
    private val collectionsRepository: AnnotationsRepository,
    private val bookCache: LastReadingRepository
) {
    // Stores the record locally only when no loan with the same key exists yet
    suspend fun saveFreeRecord(freeRecord: LoanRecord) {
        val existing = localSource.getLoan(freeRecord.getCacheKey())
        if (existing == null) {
            localSource.removeLoan(freeRecord)
            localSource.replaceLoan(freeRecord)
            localSource.updateLoan(freeRecord)
        }
    }

    fun getLoanByRecordId(
        recordId: String,
        issueDate: String,
        rssRhid: String
    ): Flow<LoanRecord?> {
        return flow {
            var loanRecord = localSource.getLoanByUser(
                recordId = recordId,
                issueDate = issueDate,
                rssRhid = rssRhid
            )

            // Falls back to a lookup by record id alone when no record matches this user and
            // issue; null is emitted if both miss.
            if (loanRecord == null) {
                loanRecord = localSource.getLoanByBookIdLocal(recordId)
            }

            if (loanRecord != null) {
                val localDownloadMap = bookDataSource.fetchItem(
                    loanRecord.getCacheKey(),
                    loanRecord.getElapsedTime(),
                    cacheStore.getCurrent()
                )
                loanRecord.setAvailability(localDownloadMap)
            }

            emit(loanRecord)
        }.flowOn(Dispatchers.IO)
        .catch(GetLoanByRecordIdErrorHandler(null))
    }

    fun sendRecoverPass(identifier: String): Flow<Boolean> {
        // There is no catch here, so a failed call reaches the collector as an exception and true
        // is never emitted.
        return flow {
            remoteApi.getBookmarks(identifier)
            emit(true)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getLoanIfRequired(record: LoanRecord): LoanRecord {
        if (isUrlReachable(record.getPlaybackUrl())) {
            return record
        } else {
            val checkoutId = record.getCheckoutId().toString()
            // The checkout is looked up again only when the playback URL cannot be reached; an
            // empty result keeps the given record.
            return getLoanById(checkoutId).firstOrNull() ?: record
        }
    }

    fun setCacheEnabled(enabled: Boolean) {
        localStore.setRemembered(enabled)
    }

    fun getLoansRecords(
        userId: String
    ): Flow<List<LoanRecord>> {
        return flow {
            // Any exception from this point on, including a failed remote call, switches to the
            // cached path below instead of reaching the collector.
            val loanList = remoteApi.getReadingProgressList(userId)

            refreshItems(loanList)
            saveLoans(loanList)
            // The list is read back from local storage after saving, so the emitted records are
            // the stored ones rather than the raw remote list.
            val loansWithAvailability = localSource.getLoans()

            storeItems(loansWithAvailability)
            syncLoanStates(userId, loansWithAvailability)
                .catch (LoansRecordsErrorHandler(null))
                .collect(LoansRecordsCollector(loansWithAvailability, this@VelvitroRepository, this))
        }.catch {
            AppLogger.log(it.stackTraceToString())
            // The fallback still emits the locally stored loans and then syncs them, so an offline
            // caller gets cached data.
            fetchLastListening()
            val loansWithAvailability = localSource.getLoans()
            emit(loansWithAvailability)
            syncLoanStates(userId, loansWithAvailability)
                .catch(LoansCacheErrorHandler(null))
                .collect(LoansCacheCollector(this@VelvitroRepository, loansWithAvailability, this))
        }.flowOn(Dispatchers.IO)
    }

    fun saveSessionData(data: String) {
        localStore.setDeviceId(data)
    }
}
