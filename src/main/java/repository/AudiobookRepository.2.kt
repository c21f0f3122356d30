package repository

import config.Configuration2
import datasource.FileStorage
import datasource.FormatOptions
import datasource.LoanLocalDataSource
import datasource.RemoteDataSource
import app.download.SessionPreferences
import features.FeatureFlags
import features.ViewVisibility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import app.loan.DownloadState
import app.loan.LoanRecord
import loan.OpenRecordFailure
import app.loan.RecordDataOpen
import velvitro.reader.domain.bookshelf.OpenRecordError
import session.SessionHolder
import java.io.File
import java.util.Locale

class AudiobookRepository(
    private val remoteDataSource: RemoteDataSource,
    private val loanDataSource: LoanLocalDataSource,
    private val sessionPreferences: SessionPreferences,
    private val fileStorage: FileStorage,
    private val formatOptions: FormatOptions,
    private val annotationsRepository: AnnotationsRepository,
    private val lastReadingRepository: LastReadingRepository
) {

    /**
     * Deletes the downloaded files of a loan. Emits false when the loan is not found.
     */
    fun deleteDownloadFile(recordId: Int, isAudio: Boolean): Flow<Boolean> = flow {
        val loan = loanDataSource.getLoanByRecordId(recordId.toString())
        if (loan == null) {
            emit(false)
            return@flow
        }
        // For audio, isDeleted is saved before the format check, so it stays saved even when the
        // empty-format exception follows.
        if (isAudio) {
            loan.isDeleted = true
            loanDataSource.updateLoan(loan)
        }
        if (loan.format.isEmpty()) {
            throw Exception("Loan not formatted")
        }
        if (loan.format.contains("FREE")) {
            deleteFreeRecordFiles(loan)
            emit(true)
        } else {
            // The checkout is cancelled before the local files are removed, and only when checkout
            // data is present.
            if (loan.isQuanerel) {
                loan.quanerelInfo?.checkout?.let { checkout ->
                    cancelQuanerelCheckout(checkout.id)
                }
            }
            deleteRecordFiles(loan)
            loan.downloadState = DownloadState.NotDownloaded
            emit(true)
        }
        emit(false)
    }

    fun getFeatureFlags(): Flow<FeatureFlags> {
        val configuration = sessionPreferences.getConfiguration()
        if (configuration != null) {
            val flags = FeatureFlags(
                configuration.isCatalogEnabled, false, isBookshelfEnabled(configuration),
                configuration.isSearchEnabled, configuration.helpUrl.isNotEmpty(), isGuestUser(),
                configuration.isListsEnabled, isAudioEnabled(configuration), isOfflineAvailable(),
                isVideoEnabled(configuration), configuration.isHistoryEnabled,
                configuration.features.isNotificationsEnabled,
                configuration.isExternalLinkEnabled || configuration.externalLinkUrl.isNotEmpty(), false,
                ViewVisibility(visibilityFor(false), 0), configuration.isStatisticsEnabled,
                configuration.isChallengesEnabled, configuration.isClubsEnabled, configuration.features.isRssEnabled
            )
            return flowOf(flags)
        }
        // With no stored configuration, every feature is reported as off.
        return flowOf(
            FeatureFlags(
                false, false, false, false, false, false, false, false, false, false, false, false,
                false, false, ViewVisibility(8, 8),
                isChallengesEnabled = false, isClubsEnabled = false
            )
        )
    }

    fun isStorageReady(): Boolean {
        return fileStorage.isStorageReady()
    }

    fun initQuanerelSession(accountId: String): Flow<Unit> {
        var session = sessionPreferences.getQuanerelSession(accountId)
        // A stored session is reused only if it is non-empty and still valid; otherwise a new one
        // is fetched on IO and saved.
        return if (session.isNotEmpty() && isSessionValid(session)) {
            flowOf(Unit)
        } else {
            fetchQuanerelSession(accountId).flatMapConcat { newSession ->
                SessionHolder.update(newSession)
                val started = fileStorage.startSession(newSession)
                session = if (started) newSession else ""
                sessionPreferences.saveQuanerelSession(accountId, newSession)
                flowOf(Unit)
            }.flowOn(Dispatchers.IO)
        }
    }

    fun isAudioReady(): Boolean {
        return fileStorage.isAudioReady()
    }

    fun isMediaReady(): Boolean {
        return fileStorage.isMediaReady()
    }

    suspend fun downloadRecord(recordId: String?) {
        val loan = loanDataSource.getLoanById(recordId)
        if (loan != null) {
            // Free is checked first, so a loan flagged both free and Quanerel takes the free path;
            // loans matching none of the three kinds are left as they are.
            if (loan.isFree) {
                downloadFreeRecord(loan)
            } else if (loan.isQuanerel) {
                downloadQuanerelRecord(loan)
            } else if (loan.isStreamed) {
                downloadStreamedRecord(loan)
            }
        }
    }

    fun isQuanerelSessionActive(accountId: String): Boolean {
        val session = sessionPreferences.getQuanerelSession(accountId)
        return fileStorage.isSessionActive(session)
    }

    fun getRootDirectory(): File {
        return fileStorage.rootDirectory()
    }

    fun getSessionFlag(): Boolean {
        return sessionPreferences.sessionFlag()
    }

    fun getDownloadDirectory(): File {
        return fileStorage.downloadDirectory()
    }

    /**
     * Upstream work runs on IO, and the catch sits after flowOn, so any exception from storage or
     * lookups ends as a single false.
     */
    fun isFreeRecordDownloaded(loanRecord: LoanRecord): Flow<Boolean> = flow {
        if (loanDataSource.getFreeRecord(loanRecord.recordId) == null) {
            emit(false)
            return@flow
        }
        // This fills bookInfo on the caller's record, so later reads of the same LoanRecord see
        // it.
        if (loanRecord.bookInfo == null) {
            loanRecord.bookInfo = loanDataSource.getBookInfo(loanRecord.recordId)
        }
        val state = if (loanRecord.isFree) {
            fileStorage.getFreeRecordState(loanRecord.recordId, loanRecord.contentType)
        } else {
            fileStorage.getRecordState(loanRecord.recordId, null, loanRecord.contentType, loanRecord.partCount)
        }
        emit(state == DownloadState.Downloaded)
    }.flowOn(Dispatchers.IO).catch { emit(false) }

    fun getConfiguration(): Configuration2? {
        return sessionPreferences.getConfiguration()
    }

    fun getSessionOption(): Boolean {
        return sessionPreferences.sessionOption()
    }

    suspend fun fetchRemoteText(first: String?, second: String?): String {
        return remoteDataSource.fetchText(first, second)
    }

    fun getDownloadedRecordData(loanRecord: LoanRecord): RecordDataOpen {
        val filePath = fileStorage.getRecordFilePath(loanRecord.recordId)
        return RecordDataOpen(filePath = filePath)
    }

    fun getSessionSetting(): Boolean {
        return sessionPreferences.sessionSetting()
    }

    @Throws(OpenRecordError::class)
    fun getRecordDataOpen(loanRecord: LoanRecord): RecordDataOpen? {
        var streamId = 0
        var streamName = ""
        val url: String
        val fileName: String
        // The stream path is used only when the book lists at least one stream and the format
        // options don't force the default stream; otherwise the plain record URL and the record id
        // as file name are used.
        if ((loanRecord.bookInfo?.streams?.size ?: 0) != 0 && !formatOptions.useDefaultStream()) {
            // Prefer the stream matching the last used one, otherwise take the first stream
            if (loanRecord.lastUsed != null && !loanRecord.lastUsed?.streamKey.isNullOrEmpty()) {
                // The match is a case-insensitive substring test, so a null last stream name
                // becomes "" and matches the first stream that has a name.
                loanRecord.bookInfo?.streams?.firstOrNull { stream ->
                    stream.name?.lowercase(Locale.ROOT)?.contains(
                        (loanRecord.lastUsed?.streamName ?: "").lowercase(Locale.ROOT)
                    ) == true
                }?.name?.let { streamName = it }
            } else {
                loanRecord.bookInfo?.streams?.get(0)?.name?.let { streamName = it }
            }
            // Before failing, a stream URL is stored on the record so the caller can still open it
            // by streaming after catching StreamNotFound.
            if (streamName.isEmpty()) {
                loanRecord.recordDataOpen = RecordDataOpen(streamUrl = getStreamUrl(loanRecord, true))
                throw OpenRecordError(OpenRecordFailure.StreamNotFound(loanRecord))
            }
            loanRecord.bookInfo?.streams?.get(0)?.id?.let { streamId = it }
            url = loanRecord.url + "&streamId=" + streamName
            fileName = buildStreamFileName(loanRecord.recordId, streamName)
        } else {
            url = loanRecord.url
            fileName = loanRecord.recordId
        }
        val filePath = fileStorage.getFilePath(fileName)
        // A file already on disk is returned directly, so a download happens at most once per file
        // name.
        if (!fileStorage.exists(filePath)) {
            val state = fileStorage.download(
                loanRecord.recordId, streamName, url, fileName, streamId, loanRecord.downloadKey
            )
            if (state is DownloadState.Error) {
                throw OpenRecordError(OpenRecordFailure.DownloadFailed)
            }
            if (state is DownloadState.Downloaded) {
                return RecordDataOpen(filePath = filePath)
            }
            // When the download ends in neither Error nor Downloaded, whatever RecordDataOpen the
            // record already holds is returned, which may be null.
            return loanRecord.recordDataOpen
        }
        return RecordDataOpen(filePath = filePath)
    }
}
