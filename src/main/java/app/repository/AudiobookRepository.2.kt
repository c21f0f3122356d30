package app.repository

import app.download.ApiService
import app.download.DownloadCache
import app.download.ReaderStorage
import app.download.ResourceDataSource
import app.download.SessionPreferences
import app.loan.LastUsed
import app.loan.LoanRecord
import app.loan.RecordMediaInfo
import logging.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AudiobookRepository constructor(
    private val remoteApi: ApiService,
    private val localSource: ReaderStorage,
    private val localStore: SessionPreferences,
    private val bookDataSource: DownloadCache,
    private val cacheStore: ResourceDataSource,
    private val annotationsRepository: AnnotationsRepository,
    private val bookCache: LastReadingRepository
) {
    private fun getLastListening(
        q: String,
        r: String,
        s: String
    ): Flow<LastUsed?> =
        flow {
            // If this throws, catch still emits the stored record, so callers get local progress
            // even when the remote step fails.
            startQuaneRelDownload(q, r, s)
            val loan = localSource.getDownloadById(s)
            // With no stored record, the flow completes without emitting.
            if (loan != null)
                emit(loan)
        }
            .catch { it ->
                AppLogger.log("/position lastlistening error ${it.message}")
                val localLoan = localSource.getDownloadById(s)
                if (localLoan != null)
                    emit(localLoan)
            }
            .flowOn(Dispatchers.IO)


    /**
     * The passed record's author is overwritten before the copy, so the caller's object changes
     * too. chapter must hold an integer string, or toInt() throws; for a Find-away loan, chapter
     * "3" is pushed as "4".
     */
    private suspend fun putLastMedia(it: LastUsed) {
        var chapter = 0

        // Find-away loans are sent one chapter ahead
        val loan = getLoanAllInfo(it.recordId)
        loan?.let {
            if (loan.isQuaneRel)
                chapter = 1
        }
        it.author = localStore.getUserId()
        AppLogger.log("SyncLastMedia Put chapter ${it.chapter.toInt() + chapter}")
        val response =
            it.copy(chapter = "${it.chapter.toInt() + chapter}")

        remoteApi.pushLastReading(response)

    }

    private fun getLastReading(
        t: List<String>
    ): Flow<List<LastUsed>?> =
        flow {
            bookCache.syncLastReading(t)
            val elements = arrayListOf<LastUsed>()
            // Ids with no stored record are skipped, so the list keeps the order of t but may be
            // shorter. It may be empty, but is never null.
            t.forEach {
                val loan = localSource.getDownloadById(it)
                if (loan != null)
                    elements.add(loan)
            }

            emit(elements)

        }
            .catch {
                // Fall back to the entries stored locally
                val elements = arrayListOf<LastUsed>()
                t.forEach { id ->
                    val loan = localSource.getDownloadById(id)
                    if (loan != null)
                        elements.add(loan)
                }
                emit(elements)
            }
            .flowOn(Dispatchers.IO)

    private fun clearDownload(loan: LoanRecord) {
        // when takes the first matching flag, so this order decides the branch for a record that
        // has several.
        when {
            loan.isEbook -> bookDataSource.deleteFile(loan.cacheKey)
            // Find-away records store metadata instead of deleting, and only when checkout info
            // exists.
            loan.isQuaneRel -> loan.streamInfo?.checkout?.let { checkout ->
                bookDataSource.storeMetadata(loan.cacheKey, checkout.contentId, checkout.licenseId)
            }
            loan.isAudio -> bookDataSource.removeDownload(loan.cacheKey)
            loan.isVideo -> bookDataSource.deleteEntry(loan.cacheKey)
        }
    }

    private suspend fun saveLoansDataInLocal(loansRecords: List<LoanRecord>) {
        loansRecords.forEach { loan ->
            val localLoan = if (loan.isLearningExperience)
                localSource.getLoanByBookId(loan.learningExperienceId)
            else
                localSource.getLoanByBookId(loan.checkoutId.toString())

            // The local isFlagged value is kept. With no local match, removeLoan runs instead.
            localLoan?.also {
                loan.isFlagged = it.isFlagged
                localSource.updateLoanStatus(loan)
            } ?: localSource.removeLoan(loan)

            if (!loan.isLearningExperience) {
                val suggestion = localSource.getPurchaseSuggestion(loan.cacheKey)
                if (suggestion == null)
                    localSource.updateLoan(loan)
            }
            bookDataSource.saveEntry(loan.cacheKey, loan.originalImageUrl)
        }
    }

    private suspend fun downloadItem(
        it: LoanRecord,
        mediaInfo: RecordMediaInfo?,
        onComplete: () -> Unit
    ) {
        // Missing media info falls back to empty ids and size 0.
        bookDataSource.downloadPart(
            id = it.cacheKey,
            annotation = mediaInfo?.annotation ?: "",
            ocsResourceId = mediaInfo?.ocsResourceId ?: "",
            checkOutId = it.checkoutId,
            size = mediaInfo?.size ?: 0L,
            elapsedTime = it.elapsedTime,
            isAudio = it.isAudio,
            isFree = it.isFree, onStateUpdate = { downloadState ->
                applyRecordUpdate(downloadState, it, onComplete)
            }
        )
    }

}
