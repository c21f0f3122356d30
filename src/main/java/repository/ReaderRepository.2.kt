package repository

import app.download.ApiService
import app.download.DownloadCache
import app.download.ResourceDataSource
import app.download.ReaderStorage
import app.download.SessionPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.loan.LoanRecord
import app.loan.MediaSetting
import app.loan.RecordBookInfo
import app.loan.RecordMediaInfo
import logging.AppLogger

class ReaderRepository(
    private val remoteApi: ApiService,
    private val localSource: ReaderStorage,
    private val localStore: SessionPreferences,
    private val bookDataSource: DownloadCache,
    private val cacheStore: ResourceDataSource,
    private val annotationsRepository: AnnotationsRepository,
    private val lastReadingRepository: LastReadingRepository
) {
    /**
     * Syncs the last used media position of a record between the server and the local copy.
     */
    private suspend fun syncLastMedia(userId: String, userPin: String, recordId: String) {
        // With no server position, the local copy is left untouched.
        val resPage =
            remoteApi.getLastReadingById(userId, userPin, recordId) ?: return
        val lu = localSource.getDownloadById(recordId)
        lu?.setSeries(userPin)

        // Strictly newer local data wins. With equal timestamps, the server position is applied.
        if (lu != null && lu.lastModified > resPage.lastModified) {
            // the position saved on this device is more recent than the server's
            lu.setSeries(userPin)
            persistMedia(lu)
            return
        }
        val loan = getLoanAllInfo(recordId)
        AppLogger.log("SyncLastMedia syncLastMedia " + resPage.recordId + " loan " + loan?.isDownloaded())
        // When the local device knows the file has been downloaded ... go to previous page for resume
        val page = if (loan != null && loan.isDownloaded()) 1 else 0

        AppLogger.log("SyncLastMedia syncLastMedia " + (resPage.chapter.toInt() - page).coerceAtLeast(0))
        // Make sure this page number is positive (non-negative)
        var updatedPage = resPage.copy(chapter = (resPage.chapter.toInt() - page).coerceAtLeast(0).toString())
        updatedPage.setSeries(userPin)
        localSource.insertLastUsed(updatedPage)
    }

    private fun getRecordBookInfo(ocs: String, recordId: String, pin: String): Flow<RecordBookInfo> {
        return flow {
            val book = remoteApi.getRecordBookInfo(ocs, pin)
            book.setRecordId(recordId)
            localSource.insertPurchaseSuggestion(book)
            emit(book)
        }.catch { throwable ->
            // fall back to the locally stored info
            val book2 = localSource.getPurchaseSuggestion(recordId)
            if (book2 != null) {
                emit(book2)
            }
        }.flowOn(Dispatchers.IO)
    }

    private fun getRecordMediaInfo(
        record: LoanRecord,
        token: String
    ): Flow<List<RecordMediaInfo>> {
        return flow {
            val rId = record.getRecordId()
            var rhId: String? = record.getRssRhId()
            // An empty id is sent as null.
            if (rhId.isEmpty()) {
                rhId = null
            }
            val toc = remoteApi.getRecordMediaInfo(rId, token, rhId)
            localSource.deleteNoteById(record.getRecordId())
            // Only tracks with size above zero are stored locally, while the record and the
            // emitted list keep all tracks. A later fallback therefore returns only the stored
            // tracks.
            val realToc: List<RecordMediaInfo> = toc.filter() { it.getSize() > 0 }
            localSource.insertMediaInfos(realToc)
            record.setChapters(toc)
            // Every successful fetch resets the media setting to 2.0f.
            record.setMediaSetting(
                MediaSetting(
                    record.getRecordId(),
                    2.0f
                )
            )
            emit(toc)
        }.catch {
            // fall back to the locally stored tracks
            emit(localSource.getMediaInfos(record.getRecordId()))
        }.flowOn(Dispatchers.IO)
    }

    suspend fun cancelDownload(loanId: Int) {
        val loan = localSource.getLoanById(loanId.toString()) ?: return
        // The loan is flagged and saved before any branch runs. A loan that is neither ebook nor
        // media gets only this step.
        loan.setFlagged(true)
        localSource.updateLoanStatus(loan)
        if (loan.isEbook()) {
            persistLoanUrl(loan)
        } else if (loan.isMedia()) {
            if (loan.isDownloaded()) {
                cancelDownloadQuaneRel(loan)
            } else {
                saveOcsResourceUrls(loan)
            }

        }
    }

    val pendingCount: Int
        get() = localStore.getLoginCount()

    val currentUserId: String
        get() = localStore.getUserId()
}
