package app.repository

import android.view.View
import app.catalog.Footer
import app.catalog.RssItem
import app.device.Device
import app.download.ApiService
import app.download.DownloadCache
import app.download.ReaderStorage
import app.download.ResourceDataSource
import app.download.SessionPreferences
import app.loan.BookDetails
import app.loan.Bookmark
import app.loan.DownloadState
import app.loan.LastUsed
import app.loan.LoanRecord
import app.loan.MediaSetting
import app.loan.QuaneRelInfo
import app.loan.RecordBook
import app.loan.RecordBookInfo
import app.loan.RecordDataOpen
import app.loan.RecordMediaInfo
import app.loan.RecordState
import app.loan.DownloadState2
import config.AppIntroPageConf
import config.Configuration2
import features.FeatureFlags
import features.ViewVisibility
import interests.Audiobook
import interests.Record2
import interests.RootStatus
import java.io.File
import java.io.IOException
import java.text.Collator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.Queue
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import app.gamification.Badge
import app.gamification.Download
import app.gamification.RankingEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.AppLogger
import media.MediaInfo
import okhttp3.OkHttpClient
import okhttp3.Request
import session.SessionHolder
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.bookshelf.OpenRecordError
import velvitro.reader.domain.login.UserInfo

/**
 * The app's repository of loans, downloads, reading positions, devices and the patron's session:
 * it joins the remote API, the local database, the session preferences, the download cache and the
 * app's resources.
 */
class VelvitroRepository(
    private val remoteApi: ApiService,
    private val localSource: ReaderStorage,
    private val localStore: SessionPreferences,
    private val bookDataSource: DownloadCache,
    private val cacheStore: ResourceDataSource,
    private val annotationsRepository: AnnotationsRepository,
    private val bookCache: LastReadingRepository
) {
    // Stores the record locally only when no loan with the same key exists yet
    suspend fun saveFreeRecord(freeRecord: LoanRecord) {
        // getLoan is called with the cacheKey, the same key isFreeRecordDownloaded and
        // downloadRecord look up, so a second call with the same record changes nothing.
        val existing = localSource.getLoan(freeRecord.cacheKey)
        if (existing == null) {
            localSource.removeLoan(freeRecord)
            localSource.replaceLoan(freeRecord)
            localSource.updateLoan(freeRecord)
        }
    }

    /**
     * Looks up one loan locally and attaches its download state; no remote call is made. issueDate
     * and rhid default to empty strings and are passed to getLoanByUser as they are.
     */
    fun getLoanRecords(
        recordId: String,
        issueDate: String = "",
        rhid: String = ""
    ): Flow<LoanRecord?> {
        return flow {
            var loanRecord = localSource.getLoanByUser(
                recordId = recordId,
                issueDate = issueDate,
                rssRhid = rhid
            )

            // When the user-scoped lookup finds nothing, it falls back to getLoanByBookIdLocal
            // with the same recordId; issueDate and rhid play no part in that second lookup.
            if (loanRecord == null) {
                loanRecord = localSource.getLoanByBookIdLocal(recordId)
            }

            // A null loan skips fetchItem and is emitted as null, so collectors must handle null.
            if (loanRecord != null) {
                val localDownloadMap = bookDataSource.fetchItem(
                    loanRecord.cacheKey,
                    loanRecord.elapsedTime,
                    cacheStore.getCurrent()
                )
                // availability is set on the loan object that is emitted; this method does not
                // write it back to localSource.
                loanRecord.availability = localDownloadMap
            }

            // Any exception in this block, from getLoanByUser or from fetchItem, makes
            // GetLoanByRecordIdErrorHandler emit its fallback, which is null here, so to the
            // collector an error and a missing loan look the same. postLastListening relies on
            // this to fall back to an addition of 0.
            emit(loanRecord)
        }.flowOn(Dispatchers.IO)
        .catch(GetLoanByRecordIdErrorHandler(null))
    }

    /**
     * Emits true once getBookmarks returns, without using its result. There is no catch, so an
     * exception from the call reaches the collector.
     */
    fun sendRecoverPass(identifier: String): Flow<Boolean> {
        return flow {
            remoteApi.getBookmarks(identifier)
            emit(true)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * isUrlReachable issues a blocking GET to playbackUrl; a non-2xx status or an IOException
     * counts as unreachable and the loan is fetched again by checkoutId. Example: a 403 from
     * playbackUrl on a loan with checkoutId 1234 leads to getLoanById("1234"), and the original
     * record is returned only when that flow emits nothing or null.
     */
    suspend fun getLoanIfRequired(record: LoanRecord): LoanRecord {
        if (isUrlReachable(record.playbackUrl)) {
            return record
        } else {
            // checkoutId is an Int (handleDownloadState passes it where deleteDownloadFile takes
            // an Int); getLoanById needs a String. getLoanById also writes the fetched loan
            // through updateLoanStatus, so this path updates the database as a side effect.
            val checkoutId = record.checkoutId.toString()
            return getLoanById(checkoutId).firstOrNull() ?: record
        }
    }

    fun setCacheEnabled(enabled: Boolean) {
        localStore.setRemembered(enabled)
    }

    /**
     * On success the list is emitted once, after checkAvailability has refreshed the file
     * information of each loan. If any earlier step throws, the catch below emits the stored loans
     * at once and again after checkAvailability, so a collector can receive two lists. An
     * exception escaping checkAvailability on the success path goes to
     * LoansRecordsErrorHandler(null), which emits nothing, and the flow then ends with no list.
     */
    fun getLoansRecords(
        userId: String
    ): Flow<List<LoanRecord>> {
        return flow {
            // deleteExpiredLocalLoans compares the local loans with this remote list before
            // saveLoansDataInLocal writes the remote fields, so the server decides which non-free
            // loans stay on the device.
            val loanList = remoteApi.getReadingProgressList(userId)

            deleteExpiredLocalLoans(loanList)
            saveLoansDataInLocal(loanList)
            // Reading positions are exchanged with the server before the loans are read back with them.
            getLastReading(loanList.filter { it.isEbook }.map { it.cacheKey }).collect()
            // The loans are read back from localSource, not taken from loanList, so free loans,
            // which deleteExpiredLocalLoans never removes, and the isFlagged values copied in
            // saveLoansDataInLocal are part of the list.
            val loansWithAvailability = localSource.getLoans()

            // This first pass sets availability from what is stored. LoansRecordsCollector calls
            // assignLoanUrls again after checkAvailability, because GetAllInfoLoansFlow replaces
            // each e-book's timing and storedStreams reads timing.streams.
            assignLoanUrls(loansWithAvailability)
            checkAvailability(userId, loansWithAvailability)
                .catch (LoansRecordsErrorHandler(null))
                .collect(LoansRecordsCollector(loansWithAvailability, this@VelvitroRepository, this))
        }.catch {
            // Offline path: anything thrown above, including a failed remote call, lands here.
            // With no server list, deleteExpiredOffline removes expired non-free loans by their
            // endTime alone, and the stored loans are then emitted at once, in database order.
            AppLogger.log(it.stackTraceToString())
            deleteExpiredOffline()
            val loansWithAvailability = localSource.getLoans()
            emit(loansWithAvailability)
            // A second emission follows once checkAvailability completes, this time sorted by last
            // use. LoansCacheErrorHandler has no fallback, so if this step fails the first list is
            // the only one.
            checkAvailability(userId, loansWithAvailability)
                .catch(LoansCacheErrorHandler(null))
                .collect(LoansCacheCollector(this@VelvitroRepository, loansWithAvailability, this))
        }.flowOn(Dispatchers.IO)
    }

    fun saveSessionData(data: String) {
        localStore.setDeviceId(data)
    }



    /**
     * Builds a BookDetails whose title is the fixed TIME_LISTENING_AUDIO and whose other text
     * fields carry the arguments, then emits the Boolean that isBookmarkable returns.
     */
    private class PostExternalLinkFlow(
        private val author: String,
        private val narrator: String,
        private val publisher: String,
        private val series: String,
        private val language: String,
        private val startMillis: Long,
        private val endMillis: Long,
        private val repository: VelvitroRepository
    ) {
        suspend fun invoke(collector: FlowCollector<Boolean>) {
            // The pattern writes milliseconds and a literal Z, and the formatter's zone is GMT, so
            // the Z is correct. Locale("en") keeps the digits ASCII. Example: startMillis 0
            // formats as 1970-01-01T00:00:00.000Z.
            val time = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            val format = SimpleDateFormat(time, Locale("en"))
            format.timeZone = TimeZone.getTimeZone("gmt")
            val bookInfo = BookDetails().apply {
                title = "TIME_LISTENING_AUDIO"
                this.author = this@PostExternalLinkFlow.author
                this.narrator = this@PostExternalLinkFlow.narrator
                this.publisher = this@PostExternalLinkFlow.publisher
                this.series = this@PostExternalLinkFlow.series
                this.language = this@PostExternalLinkFlow.language
                // The start and end instants travel as formatted strings in imageUrl and
                // sampleUrl.
                imageUrl = format.format(Date(startMillis))
                sampleUrl = format.format(Date(endMillis))
            }
            val marked = repository.remoteApi.isBookmarkable(bookInfo)
            collector.emit(marked)
        }

    }

    /**
     * Swallows every error, so postExternalLink then completes without emitting; activateDevice
     * turns that empty flow into false through firstOrNull.
     */
    private class PostExternalLinkErrorHandler (

            ) {
        suspend fun invoke(
            collector: FlowCollector<Boolean>,
            cause: Throwable
        ) {
            //do nothing
        }

    }

    /**
     * The remote call happens only when the returned flow is collected, even though the function
     * itself is suspend. There is no flowOn, so the call runs on the collector's dispatcher;
     * activateDevice collects it inside its own IO flow.
     */
    suspend fun postExternalLink(
        author: String,
        narrator: String,
        publisher: String,
        series: String,
        language: String,
        startMillis: Long,
        endMillis: Long
    ): Flow<Boolean> = flow {
        PostExternalLinkFlow(
            author,
            narrator,
            publisher,
            series,
            language,
            startMillis,
            endMillis,
            this@VelvitroRepository
        ).invoke(this)
    }.catch { cause ->
        PostExternalLinkErrorHandler().invoke(this, cause)
    }



    /**
     * On an error the flow emits the given fallback, so a collector that combines this flow still
     * gets a value.
     */
    private class GetLoanByRecordIdErrorHandler(
        private val fallback: LoanRecord?
    ) : suspend (FlowCollector<LoanRecord?>, Throwable) -> Unit {
        override suspend fun invoke(
            collector: FlowCollector<LoanRecord?>,
            cause: Throwable
        ) {
            collector.emit(fallback)
        }
    }



    /**
     * Download API
     */
    private class DownloadQuaneRelCallback(
        private val info: LoanRecord,
        private val repository: VelvitroRepository
    ) : (DownloadState) -> Unit {
        /**
         * Receives each state that startDownload reports for a quaneRel download. Idle clears the
         * cache entry for the checkout's contentId; a DownloadError whose type is not Idle deletes
         * the loan through deleteDownloadFile with isAudio false; other states are only logged.
         * The cleanup runs in a new CoroutineScope on IO that no caller holds, so it keeps running
         * after the code that started the download has moved on.
         */
        override fun invoke(downloadState: DownloadState) {
            when (downloadState) {
                is DownloadState.Idle -> {
                    AppLogger.info("Remove quaneRel loan from the disk")
                    // With no streamInfo or checkout nothing is cleared, although the line above
                    // is still logged.
                    info.streamInfo?.checkout?.let {
                        CoroutineScope(Dispatchers.IO).launch {
                            repository.bookDataSource.clearEntry(it.contentId)
                        }
                    }
                }
                is DownloadState.DownloadError -> {
                    AppLogger.info("Lógica downloaderror")
                    if (downloadState.type != RecordState.Idle) {
                        CoroutineScope(Dispatchers.IO).launch {
                            repository.deleteDownloadFile(
                                info.checkoutId,
                                false
                            ).collect()
                        }
                    }
                }
                else -> AppLogger.info(downloadState.toString())
            }
        }
    }


    /**
     * A free loan is fetched as a single item with no media info (empty annotation and resource
     * id, size 0), so onComplete later finds the queue empty. Other loans get a full URL in each
     * chapter's annotation before the chapter is started or queued; DownloadMediaTask takes the
     * next queued chapter whenever a track reports Queued or Canceled, so later chapters start
     * only as earlier ones end.
     */
    private suspend fun downloadMedia(record: LoanRecord) {
        val pending: Queue<RecordMediaInfo> = java.util.LinkedList<RecordMediaInfo>()
        val onComplete = DownloadMediaTask(pending, this, record)
        if (record.isFree) {
            downloadItem(record, null, onComplete)
        } else {
            // A loan whose chapters are null downloads nothing; getRecordMediaInfo is what assigns
            // chapters, on the loan object it is given.
            val chapters = record.chapters ?: return
            // The first three tracks start right away; the rest wait in the queue.
            chapters.forEachIndexed { index, media ->
                media.annotation =
                    "${record.playbackUrl}&ocsResourceId=${media.ocsResourceId}&format=${
                        if (record.isVideo) "VIDEO" else "AUDIO${
                            if (record.isFree) "_FREE"
                            else "_ENCRYPTED"
                        }"
                    }"
                if (index < 3) {
                    downloadItem(record, media, onComplete)
                } else {
                    pending += media
                }
            }
        }
    }



    private fun isAllowed(id: String): Boolean {
        return bookDataSource.isValid(id)
    }


    /**
     * The returned flow is cold: the loans are updated in place only when it is collected, and it
     * emits a single true at the end.
     */
    private suspend fun checkAvailability(
        id: String,
        list: List<LoanRecord>
    ): Flow<Boolean> {
        return flow(GetAllInfoLoansFlow(list, this, id))
            .flowOn(Dispatchers.IO)
    }


    /**
     * The introduction page counts as configured when the stored one has any text, image or button.
     */
    fun getLoanInfo(): Flow<Audiobook?> = flow {
        // Emits null, not an Audiobook, when no profile is stored.
        emit(localStore.profile?.let { Audiobook(hasAnyField(it)) })
    }.flowOn(Dispatchers.IO)

    /**
     * Whitespace-only strings count as empty, so a configuration whose only text is a title of "
     * " gives false.
     */
    private fun hasAnyField(conf: AppIntroPageConf): Boolean =
        listOf(
            conf.title,
            conf.subtitle,
            conf.description,
            conf.imageUrl,
            conf.buttonText
        ).any { !it.isNullOrBlank() }

    /**
     * Additions are pushed before deletions, and both lists come from one read made at the start,
     * so a bookmark flagged both ways is pushed first and deleted after. A null reply leaves that
     * bookmark's local row as it is.
     */
    private suspend fun syncPendingBookmark() {
        val all = localSource.getAllAnnotations()

        val pendingAdd = all.filter { it.pendingAdd }
        val pendingDel = all.filter { it.pendingDel }
        for (bookmark in pendingAdd) {
            val remote = remoteApi.pushAnnotation(bookmark)
            if (remote != null) {
                localSource.insertAnnotation(remote)
            }
        }
        for (bookmark in pendingDel) {
            val deleted = remoteApi.deleteAnnotation2(bookmark)
            if (deleted != null) {
                localSource.deleteAnnotation2(deleted)
            }
        }
    }

    suspend fun clearHelps(isa: String) {
        // collect() is what makes deleteBookById run; the values it emits are discarded.
        annotationsRepository.deleteBookById(isa).collect()
    }

    /**
     * Errors give an empty list, so an empty result does not tell a failed read from a book with
     * no bookmarks.
     */
    fun allSources(id: String): Flow<List<Bookmark>> {
        return flow { emit(localSource.getAllAnnotations2(id)) }
                .catch { emit(emptyList()) }
                .flowOn(Dispatchers.IO)
    }

    /**
     * saveLoansDataInLocal passes checkoutId as both ids. A null from clearNotes is emitted
     * without touching the local copy; an exception instead emits the copy stored under localId,
     * which can itself be null.
     */
    private fun quaneRelInfo(localId: String, remoteId: String): Flow<QuaneRelInfo?> {
        return flow {
            val info = remoteApi.clearNotes(remoteId)
            if (info != null) {
                localSource.updateLastReading(localId, info)
            }
            emit(info)
        }
            .catch {
                emit(localSource.getLastReading2(localId))
            }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Emits the session string from getBarcode at most once. On failure the flow is empty, so the
     * collect in refreshCachedValue and the flatMapConcat in initQuanerelSession then do nothing.
     */
    private fun quaneRelSession(id: String): Flow<String> {
        return flow { emit(remoteApi.getBarcode(id)) }
            .catch(QuaneRelSessionErrorHandler())
            .flowOn(Dispatchers.IO)
    }


    /**
     * q, r and s go to syncLastMedia as userId, userPin and recordId, in that order. Afterwards
     * the stored LastUsed for s is emitted; when none is stored nothing is emitted, whether or not
     * the sync succeeded.
     */
    private fun getLastListening(
        q: String,
        r: String,
        s: String
    ): Flow<LastUsed?> =
        flow {
            syncLastMedia(q, r, s)
            val loan = localSource.getDownloadById(s)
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


    private suspend fun putLastMedia(it: LastUsed) {
        var chapter = 0

        // Find-away loans are sent one chapter ahead
        val loan = getLoanAllInfo(it.recordId)
        // Inside this let the loan is read as loan, not as it, which still names the LastUsed
        // parameter outside.
        loan?.let {
            if (loan.isQuanerel)
                chapter = 1
        }
        it.author = localStore.getUserId()
        AppLogger.log("SyncLastMedia Put chapter ${it.chapter.toInt() + chapter}")
        // Example: a stored chapter "4" on a quaneRel loan is pushed as "5", and on any other loan
        // as "4". chapter must parse as an Int, or toInt throws. author is set before the copy, so
        // the pushed copy carries the user id.
        val response =
            it.copy(chapter = "${it.chapter.toInt() + chapter}")

        remoteApi.pushLastReading(response)

    }

    /**
     * bookCache.syncLastReading does the exchange; afterwards only ids with a stored LastUsed
     * appear, so the list can be shorter than t and holds no nulls. The catch builds the same
     * list, so the collector gets the stored entries whether or not the sync succeeded.
     * getLoansRecords collects this flow only for its side effect.
     */
    private fun getLastReading(
        t: List<String>
    ): Flow<List<LastUsed>?> =
        flow {
            bookCache.syncLastReading(t)
            val elements = arrayListOf<LastUsed>()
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

    /**
     * Reached when the user cancels a download (Idle state) and for FREE loans in
     * deleteDownloadFile. Only the first matching branch runs, so a loan that is both an e-book
     * and media is handled as an e-book. For quaneRel loans it calls storeMetadata with the
     * checkout's ids instead of a delete, and does nothing when there is no checkout.
     */
    private fun clearDownload(loan: LoanRecord) {
        when {
            loan.isEbook -> bookDataSource.deleteFile(loan.cacheKey)
            loan.isQuanerel -> loan.streamInfo?.checkout?.let { checkout ->
                bookDataSource.storeMetadata(loan.cacheKey, checkout.contentId, checkout.licenseId)
            }
            loan.isAudio -> bookDataSource.removeDownload(loan.cacheKey)
            loan.isVideo -> bookDataSource.deleteEntry(loan.cacheKey)
        }
    }

    /**
     * Learning-experience loans are matched locally by learningExperienceId, the others by
     * checkoutId. A local copy found this way hands its isFlagged to the remote loan before
     * updateLoanStatus, so the flag set by cancelDownload or deleteDownloadFile survives a
     * refresh; with no local copy, removeLoan is called with the remote loan.
     */
    private suspend fun saveLoansDataInLocal(loansRecords: List<LoanRecord>) {
        loansRecords.forEach { loan ->
            val localLoan = if (loan.isLearningExperience)
                localSource.getLoanByBookId(loan.learningExperienceId)
            else
                localSource.getLoanByBookId(loan.checkoutId.toString())

            localLoan?.also {
                loan.isFlagged = it.isFlagged
                localSource.updateLoanStatus(loan)
            } ?: localSource.removeLoan(loan)

            // updateLoan runs only when no purchase suggestion is stored under the loan's
            // cacheKey, and not at all for learning experiences.
            if (!loan.isLearningExperience) {
                val suggestion = localSource.getPurchaseSuggestion(loan.cacheKey)
                if (suggestion == null)
                    localSource.updateLoan(loan)
            }
            bookDataSource.saveEntry(loan.cacheKey, loan.originalImageUrl)
            // The vendor's chapters and checkout of an audiobook lent in its format are kept with the loan.
            if (loan.isQuanerel) quaneRelInfo(loan.checkoutId.toString(), loan.checkoutId.toString()).collect()
        }
    }

    /**
     * A null mediaInfo, as on the free path, sends an empty annotation and resource id and a size
     * of 0. Each state update goes to handleDownloadState together with onComplete, which is how
     * DownloadMediaTask learns that a track has ended.
     */
    private suspend fun downloadItem(
        it: LoanRecord,
        mediaInfo: RecordMediaInfo?,
        onComplete: () -> Unit
    ) {
        bookDataSource.downloadPart(
            id = it.cacheKey,
            annotation = mediaInfo?.annotation ?: "",
            ocsResourceId = mediaInfo?.ocsResourceId ?: "",
            checkOutId = it.checkoutId,
            size = mediaInfo?.size ?: 0L,
            elapsedTime = it.elapsedTime,
            isAudio = it.isAudio,
            isFree = it.isFree, onStateUpdate = { downloadState ->
                handleDownloadState(downloadState, it, onComplete)
            }
        )
    }

    fun getDatabaseHandle(): Footer? = localStore.settings
    /**
     * Blocking: execute() waits on the calling thread for the response status, and use closes the
     * response. A new OkHttpClient is built on each call. Only IOException is caught, so a
     * malformed URL throws from Request.Builder.url instead of returning false.
     */
    fun isUrlReachable(url: String): Boolean {
        val request = Request.Builder().url(url).get().build()
        try {
            OkHttpClient().newCall(request).execute().use {
                return it.isSuccessful
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * The quaneRel offset matches putLastMedia: addition is 1 for quaneRel loans and 0 for others
     * or when no loan is found. getLoanRecords' own catch turns local errors into null, so those
     * give 0 instead of reaching the catch below. Remote failures store lastUsed with the second
     * argument true and emit it unchanged, so the collector gets a value either way.
     */
    fun postLastListening(
        currentMediaId: String,
        lastUsed: LastUsed,
        recordId: String,
    ): Flow<LastUsed> {
        AppLogger.v("recordId: $recordId")
        return getLoanRecords(recordId)
            .flatMapLatest {
                val addition = if (it != null && it.isQuanerel) 1 else 0
                AppLogger.v("addition: $addition")
                flow {
                    emit(remoteApi.postLastListening(localStore.getUserId(), currentMediaId, lastUsed, addition))
                }
            }
            .catch {
                localSource.insertLastUsed(lastUsed, true)
                emit(lastUsed)
            }
            .flowOn(Dispatchers.IO)
    }

    /**
     * The catch comes after flowOn, so any error, remote or not, becomes an empty list.
     */
    fun getActiveDevices(userId: String): Flow<List<Device>> {
        return flow {
            emit(remoteApi.getActivatedDevices(userId))
        }
            .flowOn(Dispatchers.IO)
            .catch { emit(emptyList()) }
    }

    /**
     * The device fields are passed by position into postExternalLink's author, narrator,
     * publisher, series and language, and the two times become its start and end. Its result, or
     * false when it emits nothing, is emitted.
     */
    fun activateDevice(
        userid: String,
        nameBranding: String,
        deviceUserAgent: String,
        timeZone: String,
        resourceId: String,
        sinceTime: Long,
        untilTime: Long,
    ): Flow<Boolean> = flow {
        emit(postExternalLink(
            userid,
            nameBranding,
            deviceUserAgent,
            timeZone,
            resourceId,
            sinceTime,
            untilTime,
        ).firstOrNull() ?: false)
    }
        .flowOn(Dispatchers.IO)
        .catch { emit(false) }

    /**
     * As in sendRecoverPass, true means only that the call returned; errors reach the collector.
     */
    fun notifyValidateCode(promoCode: String): Flow<Boolean> {
        return flow {
            remoteApi.notifyValidateCode(promoCode)
            emit(true)
        }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Example: checkSuCommand gives NOT_ROOTED and checkSuperUserApps gives any other value, so
     * the result is SUPER_USER_APP_ROOTED. The exact values the two checks return are collapsed
     * into these three.
     */
    suspend fun getDeviceRootingStatus(): Flow<RootStatus> {
        return flow {
            val commandStatus = bookDataSource.checkSuCommand()
            val appStatus = bookDataSource.checkSuperUserApps()
            // The su command check takes precedence over the super user app check
            val status = when {
                commandStatus != RootStatus.NOT_ROOTED -> RootStatus.CAN_EXECUTE_COMMAND_SU
                appStatus != RootStatus.NOT_ROOTED -> RootStatus.SUPER_USER_APP_ROOTED
                else -> RootStatus.NOT_ROOTED
            }
            emit(status)
        }
            .flowOn(Dispatchers.IO)
    }

    suspend fun getAssociatedDownloadLearningExperiences(resourceId: String): Flow<List<Record2>> {
        return flow {
            emit(remoteApi.getLearningExperiencesAssociated(localStore.getUserId(), resourceId))
        }
            .flowOn(Dispatchers.IO)
            .catch { emit(emptyList()) }
    }

    /**
     * The catch only prints the stack trace and emits nothing, so a failure completes the flow
     * empty.
     */
    fun deactivateDevice(device: Device): Flow<Device> {
        return flow {
            emit(remoteApi.deactivateDevice(localStore.getUserId(), device.copy(active = false)))
        }
            .flowOn(Dispatchers.IO)
            .catch { it.printStackTrace() }
    }

    /**
     * Success is judged only by a non-empty id in the returned UserInfo. The device is then
     * deactivated under the stored user id, not the userId argument, and the session is cleared;
     * if deactivateDevice throws, clearSession is skipped and false is emitted.
     */
    fun deleteAccount(userId: String, device: Device): Flow<Boolean> {
        return flow {
            val info: UserInfo = remoteApi.deleteAccount(userId)
            if (!info.id.isNullOrEmpty()) {
                remoteApi.deactivateDevice(localStore.getUserId(), device.copy(active = false))
                localStore.clearSession()
                emit(true)
            } else {
                emit(false)
            }
        }
            .flowOn(Dispatchers.IO)
            .catch { emit(false) }
    }

    fun getLibrary(): Flow<ClientLibrary> {
        return flow {
            emit(localStore.clientLibrary)
        }.flowOn(Dispatchers.IO)
    }

    fun getUserId2(): String? {
        return localStore.pin
    }

    fun clearSession() {
        localStore.refreshSession()
    }


    /**
     * Each fetched loan is written through updateLoanStatus before it is emitted. There is no
     * catch, so failures reach the caller; getLoanIfRequired does not catch them either.
     */
    suspend fun getLoanById(recordId: String): Flow<LoanRecord?> {
        return flow {
            val loan = remoteApi.getLoanById(localStore.getUserId(), recordId)
            localSource.updateLoanStatus(loan)
            emit(loan)
        }.flowOn(Dispatchers.IO)
    }

    /***
     * Function that Renew a [LoanRecord]
     *
     * @param userId marker user account
     * @param recordId  record id
     */
    fun renewLoan(userId: String, recordId: Int): Flow<LoanRecord> = flow {

        val responseDate = localStore.getBirthDate()

        // A stored birth date, when not null or empty, is sent as the pin; otherwise the renewLoan
        // overload without pin is used.
        val loan = if (responseDate.isNullOrEmpty()) {
            remoteApi.renewLoan(
                recordId = recordId,
                userId = userId
            )
        } else {
            remoteApi.renewLoan(
                recordId = recordId,
                userId = userId,
                pin = responseDate
            )
        }

        // This lookup comes after the remote renewal, so when no local loan matches, the flow
        // throws after the server has already been called.
        val record = localSource.getLoanByExperienceId(recordId.toString()) ?: throw Exception("Loan not searched")
        // Only endTime and the renewed, renewable and returnable flags come from the server's
        // reply; every other field keeps its stored value.
        val cacheRecors = record.copy(
            endTime = loan.endTime,
            renewed = loan.renewed,
            renewable = loan.renewable,
            returnable = loan.returnable
        )
        localSource.updateLastReading(cacheRecors)

        // The emitted value is what upsertLoan returns, not cacheRecors itself.
        emit(localSource.upsertLoan(cacheRecors))

    }.flowOn(Dispatchers.IO)


    /**
     * No flowOn, so clearCache runs on the collector's dispatcher.
     */
    fun resetUserValues(): Flow<Unit> = flow {
        localStore.clearCache()
        emit(Unit)
    }


    /**
     * Any error emits null, as does a missing loan.
     */
    fun getLoanByExperienceId(experienceId: String): Flow<LoanRecord?> = flow {

        emit(localSource.getLoanByExperienceId(experienceId))

    }.flowOn(Dispatchers.IO).catch { emit(null) }


    /**
     * A recordId with no local loan completes the flow without emitting and without calling the
     * server. The server is addressed by checkoutId, the local loan by recordId; deleteLoan runs
     * only after returnLoan returns, so a failed return leaves the local data in place.
     */
    fun returnLoan(recordId: Int): Flow<LoanRecord> = flow {

        val recordIdStr = recordId.toString()
        val recordLocal = localSource.getLoanById(recordIdStr) ?: return@flow
        val userId = localStore.getUserId()
        remoteApi.returnLoan(recordLocal.checkoutId, userId)
        deleteLoan(recordLocal)
        emit(recordLocal)

    }.flowOn(Dispatchers.IO)


    /**
     * The argument is matched as a record key: ids containing "_" go to getLoanByCompoundId,
     * others to findLoan. The found loan passes through upsertLoan, and availability is recomputed
     * only for media and e-books; any other loan is returned with the availability it already had.
     * For media, an empty redirectUrl becomes null before createDownload.
     */
    suspend fun getLoanAllInfo(userId: String): LoanRecord? {

        val cached = localSource.let {
            return@let if (userId.contains("_")) {
                it.getLoanByCompoundId(userId)
            } else {
                it.findLoan(userId)
            }
        } ?: return null

        val loan = localSource.upsertLoan(cached)
        val href = loan.cacheKey
        val availability: DownloadState? = when {
            loan.isMedia -> {
                val openUrl = loan.licenseInfo?.redirectUrl?.ifEmpty { null }
                val playable = loan.isPending
                bookDataSource.createDownload(href, openUrl, loan.elapsedTime, playable)
            }
            loan.isEbook -> {
                bookDataSource.getDownload(loan.cacheKey, loan.elapsedTime)
            }
            else -> null
        }
        availability?.let { loan.availability = it }
        return loan
    }

    fun getLocalLastUsed(recordId: String): Flow<LastUsed?> = flow {
        emit(localSource.getDownloadById(recordId))
    }.flowOn(Dispatchers.IO)

    fun removeLocalLoan(path: Int) {
        localStore.setFontIndex(path)
    }

    fun getLocalLoans(): Flow<List<LoanRecord>> = flow {
        emit(localSource.getLoans())
    }.flowOn(Dispatchers.IO)

    /**
     * No flowOn, so getBookmarks runs on the collector's dispatcher. Example: "123_456" reads the
     * tracks of "123"; "123" is used whole.
     */
    fun getMediaInfo(
        recordId: String
    ): Flow<List<MediaInfo>> {
        return flow {
            // The tracks are stored under the record's id; a free or dated loan's key adds to it after "_".
            emit(localSource.getBookmarks(recordId.substringBefore("_")))
        }
    }

    /**
     * Example: a quaneRel loan with nubePlayerUrl U, isCloudSource true and a format containing
     * MP3 gives U&format=EBOOK_STREAMING&format=MP3. At most one of MP4 and MP3 is appended, MP4
     * when both match. openRecord passes true, so its redirect URL always carries the streaming
     * suffix.
     */
    fun describeLoan(loanRecord: LoanRecord, isCloudSource: Boolean? = null): String {
        var streamUrl = when {
            // A null from isQuaneRel uses the download URL. With no stream info the base is empty,
            // and the suffixes are still appended to it.
            loanRecord.isQuanerel == true -> {
                val streamInfo: QuaneRelInfo? = loanRecord.streamInfo
                streamInfo?.nubePlayerUrl ?: ""
            }

            else -> loanRecord.downloadUrl
        }
        if (loanRecord.isAcsm == true || isCloudSource == true) {
            streamUrl += "&format=EBOOK_STREAMING"
        }
        when {
            loanRecord.format.contains("MP4") -> {
                streamUrl += "&format=MP4"
            }

            loanRecord.format.contains("MP3") -> {
                streamUrl += "&format=MP3"
            }
        }
        return streamUrl
    }

    fun getRecordUrl(recordId: String): String {
        return bookDataSource.readText(recordId)
    }

    fun getAccountName(): Flow<String> {
        // flowOf captures localStore.name when getAccountName is called, not when the flow is
        // collected, so flowOn leaves no read to move onto IO.
        return flowOf(localStore.name).flowOn(Dispatchers.IO)
    }

    /**
     * Emits each stored LastUsed separately, in the order getDownloads returns them; there is no
     * flowOn.
     */
    fun getPendingSyncLastUsed(): Flow<LastUsed> = flow {
        for (lastUsed in localSource.getDownloads()) {
            emit(lastUsed)
        }
    }

    fun getRecordById(id: String): Flow<RecordBook?> = flow {
        emit(remoteApi.getPurchaseSuggestion(id))
    }.flowOn(Dispatchers.IO).catch(RecordByIdErrorHandler())

    /**
     * The arguments reach getBookPreviews in the order size, then page.
     */
    fun getRssItems(
        recordId: String,
        page: Int,
        size: Int
    ): Flow<List<RssItem>> {
        return flow {
            emit(
                remoteApi
                    .getBookPreviews(recordId, size, page)
            )
        }.flowOn(Dispatchers.IO)
    }


    /**
     * A session is fetched only when none is stored for accountId or isAllowed rejects the stored
     * one; the session that arrives is saved whether or not isCached accepts it. Unlike
     * initQuanerelSession, SessionHolder is not updated here.
     */
    private suspend fun refreshCachedValue(accountId: String) {
        var cachedValue = localStore.getCachedValue(accountId)
        if (cachedValue.isEmpty() || !isAllowed(cachedValue)) {
            quaneRelSession(accountId).collect { session ->
                AppLogger.log(session)
                cachedValue = if (bookDataSource.isCached(session)) session else ""
                localStore.saveCredentials(accountId, session)
            }
        }
    }

    private fun hasValidLicense(config: Configuration2): Boolean {
        // A non-null but blank license counts as invalid.
        return config.license != null && isLicenseValid(config.license!!)
    }

    private fun persistLoanUrl(loan: LoanRecord) {
        bookDataSource.moveDownload(
            loan.cacheKey,
            loan.playbackUrl
        )
    }

    /** The files of [loan]'s streams that are on the device (named as ReadiumRepository names them). */
    private fun storedStreams(loan: LoanRecord): List<String> = loan.timing?.streams.orEmpty()
        .map { normalizeKey(loan.recordId, it.streamId.orEmpty()) }.filter { bookDataSource.isValid(bookDataSource.resolvePath(it)) }

    /**
     * Example: prefix "12" and stream "ch 1.xhtml" give "12ch_1_xhtml". openRecord and
     * storedStreams both build file names this way, so the two must stay the same or a stream
     * stored on disk is not found.
     */
    private fun normalizeKey(prefix: String, suffix: String): String {
        return (prefix + suffix).replace(" ", "_").replace(".", "_")
    }

    /**
     * The session is refreshed before updateEntry is called; a loan with no checkout is left as it
     * is.
     */
    private suspend fun cancelDownloadQuaneRel(loan: LoanRecord) {
        val checkout = loan.streamInfo?.checkout
        if (checkout != null) {
            refreshCachedValue(checkout.accountId)
            bookDataSource.updateEntry(
                loan.cacheKey,
                checkout.contentId,
                checkout.licenseId
            )
        }
    }

    private fun isExternalLoginAvailable(config: Configuration2): Boolean {
        return config.isExternalLogin && config.externalLoginUrl.isNotEmpty()
    }

    /**
     * Builds the same per-chapter URL as downloadMedia and calls moveDownload once per chapter,
     * each time with the same cacheKey. A loan with null chapters is skipped.
     */
    private fun saveOcsResourceUrls(loan: LoanRecord) {
        val chapters = loan.chapters
        if (chapters != null) {
            for (chapter in chapters) {
                val url =
                    loan.playbackUrl + "&ocsResourceId=" + chapter.ocsResourceId + "&format=" + (if (loan.isVideo) "VIDEO" else "AUDIO" + (if (loan.isFree) "_FREE" else "_ENCRYPTED"))

                bookDataSource.moveDownload(loan.cacheKey, url)
            }
        }
    }

    private fun hasMenuItems(config: Configuration2): Boolean {
        return config.menu != null && config.isMenuEnabled && config.menu?.items != null && config.menu?.items!!.isNotEmpty()
    }

    private fun assignLoanUrls(list: List<LoanRecord>) {
        for (loan in list) {
            if (loan.isEbook) {
                // A book read a chapter a stream is on the device once its streams opened are.
                loan.availability = if (storedStreams(loan).isNotEmpty()) DownloadState.Queued
                else bookDataSource.getDownload(loan.cacheKey, loan.elapsedTime)
            } else if (loan.isMedia) {
                // QuaneRel media is keyed by recordId plus the checkout contentId; other media
                // uses cacheKey with no content id.
                if (loan.isQuanerel) {
                    // toString() on a null checkout or contentId gives the string "null", not a
                    // null value, so createDownload always gets a non-null String here.
                    loan.availability = bookDataSource.createDownload(
                        loan.recordId, loan.streamInfo?.checkout?.contentId.toString(), loan.elapsedTime,
                        loan.isAudio
                    )
                } else {
                    loan.availability =
                        bookDataSource.createDownload(loan.cacheKey, null, loan.elapsedTime, loan.isAudio)
                }
            }
        }
    }

    private fun visibilityFor(visible: Boolean): Int {
        return if (visible) View.VISIBLE else View.GONE
    }

    // True when there is no network and the stored account is missing or expired.
    private fun canSyncOffline(): Boolean {
        return !cacheStore.isNetworkAvailable() && (localStore.account?.isExpired ?: true)
    }

    /**
     * A local loan is removed when no remote loan shares its checkoutId or, for a learning
     * experience, its learningExperienceId; free loans are not removed. An empty remote list
     * removes every non-free local loan. Before removal, the position is synced through
     * syncLastReading for e-books or syncLastMedia for media with chapters, using the first
     * chapter's nubePlayerId.
     */
    private suspend fun deleteExpiredLocalLoans(loans: List<LoanRecord>) {
        for (localLoan in localSource.getLoans()) {
            val matched = loans.firstOrNull { it.checkoutId == localLoan.checkoutId }
            if (matched == null || (localLoan.isLearningExperience && loans.none { it.learningExperienceId == localLoan.learningExperienceId })) {
                if (!localLoan.isFree) {
                    if (localLoan.isEbook) {
                        bookCache.syncLastReading(listOf(localLoan.cacheKey))
                    } else if (localLoan.isMedia) {
                        if (localLoan.chapters?.isNotEmpty() == true) {
                            try {
                                // A failed media sync is only logged and the loan is still
                                // deleted; an exception from the e-book sync above is not caught
                                // here and ends the whole pass in getLoansRecords' catch.
                                syncLastMedia(localStore.getUserId(), localLoan.chapters!![0].nubePlayerId, localLoan.recordId)
                            } catch (e: Exception) {
                                AppLogger.log("Error syncLastMedia")
                            }
                        }
                    }
                    deleteLoan(localLoan)
                }
            }
        }
    }

    private suspend fun deleteExpiredOffline() {
        for (loan in localSource.getLoans()) {
            // endTime is compared with System.currentTimeMillis, so it is in epoch milliseconds; a
            // loan with endTime 0 or less is kept, as is every free loan.
            if (!loan.isFree && loan.endTime > 0 && loan.endTime < System.currentTimeMillis()) {
                deleteLoan(loan)
            }
        }
    }

    private fun isSupported(): Boolean {
        return true
    }

    /**
     * Deletes the downloaded files of a loan. Emits false when the loan is not found.
     */
    fun deleteDownloadFile(recordId: Int, isAudio: Boolean): Flow<Boolean> = flow {
        val loan = localSource.getLoanById(recordId.toString())
        if (loan == null) {
            emit(false)
            return@flow
        }
        // isAudio only marks the loan as flagged and saves that; it does not decide how the files
        // are removed.
        if (isAudio) {
            loan.isFlagged = true
            localSource.updateLoan(loan)
        }
        // An empty format fails the flow, after the flag above has already been saved.
        if (loan.format.isEmpty()) {
            throw Exception("Loan not formatted")
        }
        // Loans whose format contains FREE only have their files cleared and stay in the database;
        // the others go through deleteLoan, which also removes their records, notes and bookmarks.
        if (loan.format.contains("FREE")) {
            clearDownload(loan)
            emit(true)
        } else {
            if (loan.isQuanerel) {
                loan.streamInfo?.checkout?.let {
                    cancelDownloadQuaneRel(loan)
                }
            }
            deleteLoan(loan)
            // availability is set to Idle on this in-memory object only, after deleteLoan has run.
            loan.availability = DownloadState.Idle
            emit(true)
        }
    }

    /**
     * The stored configuration is read once, when getFeatureFlags is called, and the flow emits
     * that snapshot. The FeatureFlags constructor takes its values by position, so their order
     * must match its parameters. isOfflineAvailable is true unless the device is offline with no
     * unexpired stored account.
     */
    fun getFeatureFlags(): Flow<FeatureFlags> {
        val configuration = localStore.account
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
        // isRssEnabled is not passed here, so its default value applies; 8 is the value of
        // View.GONE.
        return flowOf(
            FeatureFlags(
                false, false, false, false, false, false, false, false, false, false, false, false,
                false, false, ViewVisibility(8, 8),
                isChallengesEnabled = false, isClubsEnabled = false
            )
        )
    }

    fun isStorageReady(): Boolean {
        return bookDataSource.isReady
    }

    /**
     * Makes the same check as refreshCachedValue but returns a flow: a stored session that
     * isAllowed accepts gives flowOf(Unit) at once. Otherwise the new session goes to
     * SessionHolder and is saved for accountId, then Unit is emitted. If getBarcode fails, the
     * flow completes without Unit.
     */
    fun initQuanerelSession(accountId: String): Flow<Unit> {
        var session = localStore.getCachedValue(accountId)
        return if (session.isNotEmpty() && isAllowed(session)) {
            flowOf(Unit)
        } else {
            quaneRelSession(accountId).flatMapConcat { newSession ->
                SessionHolder.update(newSession)
                val started = bookDataSource.isCached(newSession)
                session = if (started) newSession else ""
                localStore.saveCredentials(accountId, newSession)
                flowOf(Unit)
            }.flowOn(Dispatchers.IO)
        }
    }

    fun isAudioReady(): Boolean {
        return bookDataSource.isEnabled()
    }

    fun isMediaReady(): Boolean {
        return bookDataSource.hasPermission
    }

    suspend fun downloadRecord(recordId: String?) {
        // A null recordId returns at once; otherwise this is the same getLoan lookup that
        // saveFreeRecord and isFreeRecordDownloaded make with a cacheKey.
        val loan = localSource.getLoan(recordId ?: return)
        if (loan != null) {
            // Free is checked first, so a loan flagged both free and Quanerel takes the free path;
            // loans matching none of the three kinds are left as they are.
            if (loan.isFree) {
                downloadMedia(loan)
            } else if (loan.isQuanerel) {
                downloadQuaneRel(loan)
            } else if (loan.isMedia) {
                downloadMedia(loan)
            }
        }
    }

    fun isQuanerelSessionActive(accountId: String): Boolean {
        val session = localStore.getCachedValue(accountId)
        return bookDataSource.isOnline(session)
    }

    fun getCacheDirectory(): File {
        return bookDataSource.cacheDir
    }

    fun hasStoredSession(): Boolean {
        return localStore.isTablet
    }

    fun getDownloadDirectory(): File {
        return bookDataSource.rootDir
    }

    /**
     * A record not stored under its cacheKey is reported false without consulting the cache. A
     * missing timing is filled on the caller's object from the stored purchase suggestion. Free
     * records use getDownload and others createDownload with no content id; only Finished counts,
     * so Queued or a download in progress gives false, as does any error.
     */
    fun isFreeRecordDownloaded(loanRecord: LoanRecord): Flow<Boolean> = flow {
        if (localSource.getLoan(loanRecord.cacheKey) == null) {
            emit(false)
            return@flow
        }
        if (loanRecord.timing == null) {
            loanRecord.timing = localSource.getPurchaseSuggestion(loanRecord.recordId)
        }
        val state = if (loanRecord.isFree) {
            bookDataSource.getDownload(loanRecord.cacheKey, loanRecord.elapsedTime)
        } else {
            bookDataSource.createDownload(loanRecord.cacheKey, null, loanRecord.elapsedTime, loanRecord.isAudio)
        }
        emit(state == DownloadState.Finished)
    }.flowOn(Dispatchers.IO).catch { emit(false) }

    fun getStoredRecord(): Configuration2? {
        return localStore.account
    }

    fun hasPendingSync(): Boolean {
        return localStore.isPinEnabled
    }

    suspend fun decryptToken(first: String?, second: String?): String {
        // Null arguments are sent as empty strings.
        return remoteApi.getCustomURL(first.orEmpty(), second.orEmpty())
    }

    fun buildContentLink(loanRecord: LoanRecord): RecordDataOpen {
        val filePath = bookDataSource.resolvePath(loanRecord.recordId)
        return RecordDataOpen(pathFile = filePath)
    }

    fun isSyncEnabled(): Boolean {
        return localStore.isSyncEnabled
    }

    /**
     * Returns the local file of an e-book, downloading it first when it is missing. With streams
     * listed in timing and cacheStore not asking for the default stream, one stream is chosen and
     * stored under normalizeKey(recordId, streamName); otherwise the whole record is stored under
     * recordId. An existing file or a Finished download gives pathFile, a DownloadError throws
     * DownloadingStreamError, and any other state returns the loan's licenseInfo, which can be
     * null.
     */
    @Throws(OpenRecordError::class)
    fun openRecord(loanRecord: LoanRecord): RecordDataOpen? {
        var streamId = 0
        var streamName = ""
        val url: String
        val fileName: String
        if ((loanRecord.timing?.streams?.size ?: 0) != 0 && !cacheStore.useDefaultStream()) {
            // Prefer the stream matching the last used one, otherwise take the first stream
            if (loanRecord.offlineState != null && !loanRecord.offlineState?.locator?.href.isNullOrEmpty()) {
                // The match is a case-insensitive substring test: the saved href holds the stream
                // id ("/OEBPS/chapter-3.xhtml" holds "chapter-3").
                loanRecord.timing?.streams?.firstOrNull { stream ->
                    stream.streamId?.lowercase(Locale.ROOT)?.let {
                        (loanRecord.offlineState?.locator?.href ?: "").lowercase(Locale.ROOT).contains(it)
                    } == true
                }?.streamId?.let { streamName = it }
            } else {
                loanRecord.timing?.streams?.get(0)?.streamId?.let { streamName = it }
            }
            // An empty name (no stream matched, or the chosen id was empty) first sets licenseInfo
            // to a streaming redirect from describeLoan, so whoever catches the error can read it
            // from the loan carried in StreamIsBlank.
            if (streamName.isEmpty()) {
                loanRecord.licenseInfo = RecordDataOpen(redirectUrl = describeLoan(loanRecord, true))
                throw OpenRecordError(DownloadState2.StreamIsBlank(loanRecord))
            }
            // streamId stays 0 when the id is not numeric: "7" gives 7, "chapter-3" gives 0.
            loanRecord.timing?.streams?.firstOrNull { it.streamId == streamName }?.streamId?.toIntOrNull()?.let { streamId = it }
            // Example: stream "chapter-3" is requested as <playbackUrl>&streamId=chapter-3 and
            // stored as normalizeKey(recordId, "chapter-3").
            url = loanRecord.playbackUrl + "&streamId=" + streamName
            fileName = normalizeKey(loanRecord.recordId, streamName)
        } else {
            url = loanRecord.playbackUrl
            fileName = loanRecord.recordId
        }
        val filePath = bookDataSource.resolvePath(fileName)
        if (!bookDataSource.isValid(filePath)) {
            val state = bookDataSource.createRecord(
                loanRecord.cacheKey, streamName, url, fileName, 0L, streamId
            )
            if (state is DownloadState.DownloadError) {
                throw OpenRecordError(DownloadState2.DownloadingStreamError)
            }
            if (state is DownloadState.Finished) {
                return RecordDataOpen(pathFile = filePath)
            }
            return loanRecord.licenseInfo
        }
        return RecordDataOpen(pathFile = filePath)
    }

    /**
     * Used by returnLoan, deleteDownloadFile and both expiry passes. The branch for the loan's
     * type runs first, then the shared cleanup below runs for every loan. E-books lose the main
     * file and each stream file storedStreams finds, which depends on timing still being set.
     * Audio and video read getMediaInfos before deleteNoteById, the call getRecordMediaInfo makes
     * before storing fresh tracks, so the first track's nubePlayerId is taken before that call
     * runs.
     */
    private suspend fun deleteLoan(record: LoanRecord) {
        if (record.isEbook) {
            bookDataSource.deleteFile(record.cacheKey)
            storedStreams(record).forEach { bookDataSource.deleteFile(it) }
            localSource.deleteSearchFilter(record.cacheKey)
            localSource.deleteLoanRecord(record.recordId)
        } else if (record.isMedia) {
            localSource.deleteLoan(record.recordId)
            if (record.isAudio) {
                if (record.isQuanerel) {
                    // QuaneRel audio takes its ids from the info quaneRelInfo stored under
                    // checkoutId; when none is stored, only the annotations are removed.
                    val info = localSource.getLastReading2(record.checkoutId.toString())
                    info?.checkout?.let {
                        bookDataSource.storeMetadata(record.cacheKey, it.contentId, it.licenseId)
                        localSource.deleteSearchFilter(info.getKey())
                    }
                    localSource.deleteAnnotationsByRecord(record.checkoutId.toString())
                } else {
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
        // Learning experiences also clear the notes stored under their learningExperienceId.
        if (record.isLearningExperience) {
            localSource.clearNotes(record.learningExperienceId)
        }
    }

    // ============================================================
    // Download Management
    // ============================================================

    private fun handleDownloadState(state: DownloadState, record: LoanRecord, onCancel: (() -> Unit)? = null) {
        // Shared by downloadItem and startDownload. A DownloadError whose type is not Idle deletes
        // the loan through deleteDownloadFile(checkoutId, false) in a new IO coroutine;
        // DownloadingAll records contentSize on timing and in localSource; Idle clears the files
        // at once on the calling thread.
        when (state) {
            is DownloadState.DownloadError -> {
                AppLogger.log("Lógica downloaderror")
                if (state.type != RecordState.Idle)
                    CoroutineScope(Dispatchers.IO).launch { deleteDownloadFile(record.checkoutId, false).first() }
            }

            is DownloadState.DownloadingAll -> {
                AppLogger.log("Lógica Downloading All SIN PROGRESO")
                record.timing?.responseSize = state.contentSize
                CoroutineScope(Dispatchers.IO).launch {
                    localSource.updateProgress(record.cacheKey, state.contentSize)
                }
            }

            DownloadState.Idle -> {
                AppLogger.log("Lógica Downloading cancel by user")
                clearDownload(record)
            }

            // A track's turn ended, whole (Queued) or cut short (Canceled): the next queued track
            // starts. startDownload passes no onCancel, so nothing happens there.
            DownloadState.Queued, DownloadState.Canceled -> {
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

    /**
     * A loan without a checkout is skipped. The session is refreshed before startDownload; when
     * streamInfo.chapters is null the part and chapter numbers default to 0.
     */
    private suspend fun downloadQuaneRel(record: LoanRecord) {
        val checkout = record.streamInfo?.checkout ?: return

        refreshCachedValue(checkout.accountId)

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

    /**
     * Syncs the last used media position of a record between the server and the local copy.
     */
    private suspend fun syncLastMedia(userId: String, userPin: String, recordId: String) {
        // A null server position returns without touching the local copy. When the local
        // dateLastUsed is later, the local entry is written back with series set to userPin and
        // the server's value is dropped. Otherwise the server's chapter is stored, one lower when
        // the loan is downloaded. Example: server chapter "5" on a downloaded loan stores "4"; "0"
        // stays "0" because of coerceAtLeast. chapter must parse as an Int.
        val resPage =
            remoteApi.getLastReadingById(userId, userPin, recordId) ?: return
        val lu = localSource.getDownloadById(recordId)
        lu?.series = userPin

        if (lu != null && lu.dateLastUsed > resPage.dateLastUsed) {
            // the position saved on this device is more recent than the server's
            lu.series = userPin
            localSource.insertLastUsed(lu)
            return
        }
        val loan = getLoanAllInfo(recordId)
        AppLogger.log("SyncLastMedia syncLastMedia " + resPage.recordId + " loan " + loan?.isDownloaded())
        // When the local device knows the file has been downloaded ... go to previous page for resume
        val page = if (loan != null && loan.isDownloaded()) 1 else 0

        AppLogger.log("SyncLastMedia syncLastMedia " + (resPage.chapter.toInt() - page).coerceAtLeast(0))
        // Make sure this page number is positive (non-negative)
        var updatedPage = resPage.copy(chapter = (resPage.chapter.toInt() - page).coerceAtLeast(0).toString())
        updatedPage.series = userPin
        localSource.insertLastUsed(updatedPage)
    }

    /**
     * In GetAllInfoLoansFlow, ocs is the checkoutId, recordId the cacheKey and pin the issueDate.
     * The fetched info is given recordId and stored, so the catch can find it later; with no
     * stored copy the catch emits nothing and the loan's timing stays as it was.
     */
    private fun getRecordBookInfo(ocs: String, recordId: String, pin: String): Flow<RecordBookInfo> {
        return flow {
            val book = remoteApi.getRecordBookInfo(ocs, pin)
            book.recordId = recordId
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

    /**
     * An empty rssRhId is sent as null. Stored tracks are replaced: deleteNoteById runs, then
     * insertMediaInfos with only the tracks of positive size, while record.chapters keeps the full
     * list, size-0 tracks included. mediaSetting is replaced with a MediaSetting of 2.0f for the
     * record. The catch emits the stored tracks but does not set chapters.
     */
    private fun getRecordMediaInfo(
        record: LoanRecord,
        token: String
    ): Flow<List<RecordMediaInfo>> {
        return flow {
            val rId = record.recordId
            var rhId: String? = record.rssRhId
            if (rhId.isNullOrEmpty()) {
                rhId = null
            }
            val toc = remoteApi.getRecordMediaInfo(rId, token, rhId)
            localSource.deleteNoteById(record.recordId)
            val realToc: List<RecordMediaInfo> = toc.filter() { it.size > 0 }
            localSource.insertMediaInfos(realToc)
            record.chapters = toc
            record.mediaSetting =
                MediaSetting(
                    record.recordId,
                    2.0f
                )
            emit(toc)
        }.catch {
            // fall back to the locally stored tracks
            emit(localSource.getMediaInfos(record.recordId))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The loan is flagged and saved before the step for its type: e-books call persistLoanUrl,
     * quaneRel media go through cancelDownloadQuaneRel, other media register each chapter URL
     * again, and any other loan is only flagged.
     */
    suspend fun cancelDownload(loanId: Int) {
        val loan = localSource.getLoanById(loanId.toString()) ?: return
        loan.isFlagged = true
        localSource.updateLoanStatus(loan)
        if (loan.isEbook) {
            persistLoanUrl(loan)
        } else if (loan.isMedia) {
            if (loan.isQuanerel) {
                cancelDownloadQuaneRel(loan)
            } else {
                saveOcsResourceUrls(loan)
            }

        }
    }

    fun getPendingCount(): Int = localStore.getLoginCount()

    fun getCurrentUserId(): String = localStore.getUserId()
    fun getCurrentUserName(): String = localStore.getInvitationSettings().name
    // What getFeatureFlags reads from the library's configuration.
    private fun isBookshelfEnabled(configuration: Configuration2): Boolean = configuration.hasAccessToLoans()

    private fun isGuestUser(): Boolean = !localStore.isLoggedIn()

    private fun isAudioEnabled(configuration: Configuration2): Boolean = configuration.isStreamingEnabled()

    /**
     * Example: with the network up this is true; offline with a stored, unexpired account it is
     * true; offline with no account stored it is false.
     */
    private fun isOfflineAvailable(): Boolean = !canSyncOffline()

    private fun isVideoEnabled(configuration: Configuration2): Boolean =
        configuration.isStreamingEnabled() && isSupported()

    private fun isLicenseValid(license: String): Boolean = license.isNotBlank()

    /**
     * On an error the loans flow emits the fallback, if there is one, and otherwise ends quietly.
     */
    private class LoansRecordsErrorHandler(
        private val fallback: Boolean?
    ) : suspend (FlowCollector<Boolean>, Throwable) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Boolean>, cause: Throwable) {
            fallback?.let { collector.emit(it) }
        }
    }

    /**
     * Does the same as LoansRecordsErrorHandler; getLoansRecords uses it on its fallback path with
     * a null fallback, so errors there end the flow quietly.
     */
    private class LoansCacheErrorHandler(
        private val fallback: Boolean?
    ) : suspend (FlowCollector<Boolean>, Throwable) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Boolean>, cause: Throwable) {
            fallback?.let { collector.emit(it) }
        }
    }

    /**
     * Each time the loans' information has been brought up to date, the loans go to the outer
     * collector, the most recently used first; loans never used go last.
     */
    private class LoansRecordsCollector(
        private val loans: List<LoanRecord>,
        private val repository: VelvitroRepository,
        private val outer: FlowCollector<List<LoanRecord>>
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            repository.assignLoanUrls(loans)
            // sortedByDescending is stable, so loans with the same or no dateLastUsed keep the
            // order localSource returned.
            outer.emit(loans.sortedByDescending { it.offlineState?.dateLastUsed ?: 0L })
        }
    }

    /**
     * Does the same as LoansRecordsCollector and takes the same arguments in a different order;
     * getLoansRecords uses it on its fallback path.
     */
    private class LoansCacheCollector(
        private val repository: VelvitroRepository,
        private val loans: List<LoanRecord>,
        private val outer: FlowCollector<List<LoanRecord>>
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            repository.assignLoanUrls(loans)
            outer.emit(loans.sortedByDescending { it.offlineState?.dateLastUsed ?: 0L })
        }
    }

    /**
     * Brings each loan's file information up to date: an e-book's size and streams, a medium's
     * tracks. A loan whose information cannot be fetched keeps what is stored. Emits true at the
     * end.
     */
    private class GetAllInfoLoansFlow(
        private val loans: List<LoanRecord>,
        private val repository: VelvitroRepository,
        private val userId: String
    ) : suspend (FlowCollector<Boolean>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Boolean>) {
            AppLogger.log("Loans of $userId: ${loans.size}")
            loans.forEach { loan ->
                if (loan.isEbook) {
                    repository.getRecordBookInfo(loan.checkoutId.toString(), loan.cacheKey, loan.issueDate)
                        .collect { loan.timing = it }
                } else if (loan.isMedia && !loan.isQuanerel) {
                    // QuaneRel media are skipped here; saveLoansDataInLocal fetches theirs through
                    // quaneRelInfo. The emitted list is ignored because getRecordMediaInfo sets
                    // chapters on the loan itself.
                    repository.getRecordMediaInfo(loan, loan.checkoutId.toString()).collect { }
                }
            }
            collector.emit(true)
        }
    }

    /**
     * Called when a track has been downloaded: starts the next track waiting in the queue.
     */
    private class DownloadMediaTask(
        private val pending: Queue<RecordMediaInfo>,
        private val repository: VelvitroRepository,
        private val record: LoanRecord
    ) : () -> Unit {
        override fun invoke() {
            // poll returns null on an empty queue, which ends the chain. The task passes itself to
            // downloadItem, so every later track draws from the same queue.
            val next = pending.poll() ?: return
            CoroutineScope(Dispatchers.IO).launch {
                repository.downloadItem(record, next, this@DownloadMediaTask)
            }
        }
    }

    /**
     * A session that cannot be fetched is only logged; the flow ends without a value.
     */
    private class QuaneRelSessionErrorHandler : suspend (FlowCollector<String>, Throwable) -> Unit {
        override suspend fun invoke(collector: FlowCollector<String>, cause: Throwable) {
            AppLogger.log("QuaneRel session error ${cause.message}")
        }
    }

    /**
     * A record that cannot be fetched is emitted as null.
     */
    private class RecordByIdErrorHandler : suspend (FlowCollector<RecordBook?>, Throwable) -> Unit {
        override suspend fun invoke(collector: FlowCollector<RecordBook?>, cause: Throwable) {
            collector.emit(null)
        }
    }

    /**
     * The patron's badges, earned or not, with how far each one is.
     */
    fun getBadges(): Flow<List<Badge>> = flow {
        emit(remoteApi.getBadges(localStore.getUserId()))
    }.flowOn(Dispatchers.IO)

    /**
     * The rankings of a period ("month" or "all"; both when null), by group: "centerMonth",
     * "platformMonth", "centerAllTime" and "platformAllTime".
     */
    fun getRanking(period: String?): Flow<HashMap<String, RankingEntry?>> = flow {
        // No user id is sent, unlike getBadges and getScoreDetails.
        emit(remoteApi.getRanking(period))
    }.flowOn(Dispatchers.IO)

    /**
     * The patron's points by kind of action; rank is "month" for this month or "all" since
     * joining.
     */
    fun getScoreDetails(rank: String): Flow<List<Download>> = flow {
        emit(remoteApi.getScoreDetails(localStore.getUserId(), rank))
    }.flowOn(Dispatchers.IO)
}

// The other names under which callers ask for this repository.
typealias AudiobookRepository = VelvitroRepository
typealias ReaderRepository = VelvitroRepository
typealias AccountRepository = VelvitroRepository
typealias LoanRepository = VelvitroRepository
typealias MainRepository = VelvitroRepository
typealias Fascicle = VelvitroRepository
