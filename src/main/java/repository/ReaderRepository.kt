package repository

import app.download.DownloadCache
import app.download.ReaderStorage
import app.download.ResourceDataSource
import app.download.SessionPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.loan.DownloadState
import app.loan.LoanRecord
import app.loan.RecordState
import logging.AppLogger

class ReaderRepository(
    private val localSource: ReaderStorage,
    private val localStore: SessionPreferences,
    private val bookDataSource: DownloadCache,
    private val cacheStore: ResourceDataSource,
    private val annotationsRepository: AnnotationsRepository,
    private val bookCache: LastReadingRepository
) {

    /**
     * Type-specific removal runs first. The shared cleanup at the end runs for every record, even
     * one that is neither ebook nor media.
     */
    private suspend fun deleteLoan(record: LoanRecord) {
        if (record.isEbook) {
            bookDataSource.deleteFile(record.cacheKey)
            localSource.deleteSearchFilter(record.cacheKey)
            localSource.deleteLoanRecord(record.recordId)
        } else if (record.isMedia) {
            localSource.deleteLoan(record.recordId)
            if (record.isAudio) {
                if (record.isStreaming) {
                    // The lookup is keyed by checkoutId as a string. Metadata is stored and the
                    // filter removed only when a checkout is found.
                    val info = localSource.getLastReading2(record.checkoutId.toString())
                    info?.checkout?.let {
                        bookDataSource.storeMetadata(record.cacheKey, it.contentId, it.licenseId)
                        localSource.deleteSearchFilter(info.key)
                    }
                    localSource.deleteAnnotationsByRecord(record.checkoutId.toString())
                } else {
                    // The media list is read before the local records are deleted. When it is
                    // empty, the search-filter removal is skipped.
                    val mediaList = localSource.getMediaInfos(record.recordId)
                    bookDataSource.removeDownload(record.cacheKey)
                    localSource.deleteNoteById(record.recordId)
                    if (mediaList.isNotEmpty())
                        localSource.deleteSearchFilter(mediaList[0].nubePlayerId)
                }
            } else if (record.isVideo) {
                val mediaList = localSource.getMediaInfos(record.recordId)
                bookDataSource.deleteEntry(record.cacheKey)
                localSource.deleteNoteById(record.recordId)
                if (mediaList.isNotEmpty())
                    localSource.deleteSearchFilter(mediaList[0].nubePlayerId)
            }
        }
        bookDataSource.renameEntry(record.recordId, record.originalImageUrl)
        bookDataSource.removeTemp(record.cacheKey)
        localSource.deleteNote(record.recordId)
        localSource.deleteBookshelf(record.recordId)
        localSource.clearNotes(record.checkoutId.toString())
        localSource.deleteAnnotationsByBook(record.recordId)
        if (record.isLearningExperience) {
            localSource.clearNotes(record.learningExperienceId)
        }
    }

    // ============================================================
    // Download Management
    // ============================================================

    private fun handleDownloadState(state: DownloadState, record: LoanRecord, onCancel: (() -> Unit)? = null) {
        when (state) {
            is DownloadState.DownloadError -> {
                AppLogger.log("Lógica downloaderror")
                // Only non-Idle error types delete the file. The new IO scope is not tied to the
                // caller, and first() takes a single emission.
                if (state.type != RecordState.Idle)
                    CoroutineScope(Dispatchers.IO).launch { deleteDownloadFile(record.checkoutId, false).first() }
            }

            is DownloadState.DownloadingAll -> {
                AppLogger.log("Lógica Downloading All SIN PROGRESO")
                // If timing is null, the size is dropped in memory, but local progress is still
                // updated.
                record.timing?.responseSize = state.contentSize
                CoroutineScope(Dispatchers.IO).launch {
                    localSource.updateProgress(record.cacheKey, state.contentSize)
                }
            }

            // Idle is treated as a user cancel, so the partial download is cleared.
            DownloadState.Idle -> {
                AppLogger.log("Lógica Downloading cancel by user")
                clearDownload(record)
            }

            DownloadState.Canceled -> {
                // startDownload passes no onCancel, so Canceled does nothing there.
                onCancel?.invoke()
            }

            else -> {
                AppLogger.log(state.toString())
            }
        }
    }

    private suspend fun startDownload(record: LoanRecord) {
        bookDataSource.downloadBook(
            record.cacheKey,
            record.playbackUrl,
            record.cacheKey,
            record.checkoutId,
            record.elapsedTime,
            record.isFree
        ) { downloadState ->
            handleDownloadState(downloadState, record)
        }
    }

    private suspend fun downloadQuaneRel(record: LoanRecord) {
        // Without a checkout, nothing is prepared or downloaded.
        val checkout = record.streamInfo?.checkout ?: return

        prepareQuaneRelAccount(checkout.accountId)

        bookDataSource.startDownload(
            record.cacheKey,
            record.checkoutId,
            checkout.contentId,
            record.streamInfo?.chapters?.get(0)?.partNumber ?: 0,
            record.streamInfo?.chapters?.get(0)?.number ?: 0,
            checkout.licenseId,
            DownloadQuaneRelCallback(record, this)
        )
    }

}
