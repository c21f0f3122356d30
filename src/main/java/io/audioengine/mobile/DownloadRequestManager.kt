/*
 * Queues download requests on an unbounded channel and handles them one at a time on a background
 * coroutine, routing each by action to start, pause, cancel or delete. A started request gets a
 * Download, which is given this manager and kept in a list guarded by its own lock; matching
 * against that list is by request id or content id. Methods such as downloadStarted,
 * downloadComplete, downloadPaused, downloadFailed and downloadCancelled handle progress reports:
 * they update chapter status in the persistence engine, drop finished entries from the list and
 * publish DownloadEvents on the shared event bus. Callers watch that bus through events(),
 * optionally filtered by id, while the status, size and percentage queries pass straight to the
 * persistence engine.
 */
package io.audioengine.mobile

import android.content.ContentValues
import android.content.Context
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import rx.Observable

/*
This resource/content manager maintains a queue of DownloadRequests. This class creates a Download
object for each request. a Download triggers DownloadEvents. This class maintains the queue and may
use the DownloadEvents to modify its queue and send events of its own.
 */
class DownloadRequestManager(
    private val context: Context,
    private val audioEngineConfig: AudioEngineConfig,
    private val persistenceEngine: PersistenceEngine,
    private val storageManager: StorageManager,
    private val downloadEventBus: DownloadEventBus
) : AEKoinComponent(), CoroutineScope {
    /**
     * Resolved lazily through Koin with the config as a parameter, then handed to each new
     * Download.
     */
    private val audioEngineService: AudioEngineService by inject { parametersOf(audioEngineConfig) }
    /**
     * With an unlimited buffer, sends never suspend, and the init block consumes requests strictly
     * in arrival order.
     */
    internal val requests = Channel<DownloadRequest>(Channel.UNLIMITED)
    /**
     * Every read and write below takes synchronized(downloads). The list is reached both from the
     * consumer coroutine and from the progress methods called for each Download.
     */
    private val downloads = ArrayList<Download>()

    /**
     * Returns the persistence engine's update result. If either contentId or chapter is null,
     * nothing is written and the result is -1.
     */
    private fun updateChapterStatus(contentId: String?, chapter: Chapter?, downloadStatus: DownloadStatus): Int {
        return if (contentId != null && chapter != null) {
            persistenceEngine.update(
                contentId,
                chapter,
                DatabaseHelper.ChapterBuilder().downloadStatus(downloadStatus).build()
            )
        } else {
            -1
        }
    }

    /**
     * The consumer coroutine launched in init runs under this job, so cancelling the job stops
     * request handling. Because coroutineContext reads the field on every access, replacing it
     * only affects coroutines launched afterwards.
     */
    var job: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    init {
        // collect handles one request at a time. A handler that blocks, such as chaptersForRequest
        // waiting on the persistence query, holds up every request queued behind it.
        launch {
            requests.consumeAsFlow().collect {
                LogUtil.debug(TAG, "Received request $it")
                handleRequest(it)
            }
        }
    }

    /**
     * A request counts as active if any Download shares its id or its content id. The lock is
     * taken three separate times, so the logged lists can differ from the state the final check
     * sees.
     */
    private fun hasActiveDownload(request: DownloadRequest): Boolean {
        LogUtil.debug(TAG, "Checking for download for request id ${request.id} and content id ${request.contentId}...")
        val requestIds = synchronized(downloads) { downloads.map { download: Download -> download.request.id } }
        LogUtil.debug(TAG, "Current request ids: $requestIds")
        val requestContentIds = synchronized(downloads) { downloads.map { download: Download -> download.request.contentId } }
        LogUtil.debug(TAG, "Current request content ids: $requestContentIds")
        return synchronized(downloads) {
            downloads.any { download -> download.request.id == request.id } ||
                downloads.any { download -> download.request.contentId == request.contentId }
        }
    }

    /**
     * Matches on request id only, and returns at most one Download, unlike findMatchingDownloads.
     */
    private fun findDownload(request: DownloadRequest): Download? {
        return synchronized(downloads) {
            downloads.firstOrNull { download -> download.request.id == request.id }
        }
    }

    private fun findMatchingDownloads(request: DownloadRequest): List<Download> {
        return synchronized(downloads) {
            downloads.filter { download -> download.request.id == request.id || download.request.contentId == request.contentId }
        }
    }

    /**
     * Uses DownloadRequest equality rather than the id or content-id match used by
     * hasActiveDownload. A START that is not equal to any queued request therefore creates a new
     * Download, even when it is for the same content.
     */
    private fun isQueued(request: DownloadRequest): Boolean {
        return downloadRequests().contains(request)
    }

    private fun handleRequest(request: DownloadRequest) {
        LogUtil.debug(TAG, "Got ${request.action} request.")
        when (request.action) {
            DownloadRequest.Action.START -> download(request)
            DownloadRequest.Action.PAUSE -> pause(request)
            // Works from a snapshot of the queued requests and pauses each one; the list produced
            // by map is discarded.
            DownloadRequest.Action.PAUSE_ALL -> downloadRequests().map {
                pause(it)
            }
            DownloadRequest.Action.CANCEL -> cancel(request)
            DownloadRequest.Action.CANCEL_ALL -> downloadRequests().map {
                cancel(it)
            }
            DownloadRequest.Action.DELETE -> delete(request)
            else -> {}
        }
    }

    /**
     * A null id matches every event. Otherwise the event matches if its own id or its content's id
     * equals the given id; for example, id "abc" matches an event whose id is null but whose
     * content id is "abc".
     */
    private fun matchesDownloadEvent(id: String?, downloadEvent: DownloadEvent): Boolean {
        return (
            null == id || (
                null != downloadEvent.id &&
                    downloadEvent.id == id
                ) ||
                (
                    null != downloadEvent.content &&
                        null != downloadEvent.content!!.id &&
                        downloadEvent.content!!.id == id
                    )
            )
    }

    /**
     * Builds the ordered chapter list a request covers. Take stored chapters [c1,c2,c3,c4] and a
     * request for c3. SINGLE returns [c3]. TO_END skips c1 and c2, then yields [c3,c4].
     * TO_END_WRAP first collects [c1,c2], inserts c3 at the front and resets index to 1, then
     * places c4 after it, giving [c3,c4,c1,c2]. If the requested chapter is absent, SINGLE and
     * TO_END return an empty list, and TO_END_WRAP returns every chapter in stored order.
     */
    private fun chaptersForRequest(request: DownloadRequest): List<Chapter> {
        val chapters = mutableListOf<Chapter>()
        var index = 0
        var queue = false
        // toBlocking().first() blocks the calling thread until the persistence query emits.
        persistenceEngine.getChapters(request.contentId).toBlocking().first().map {
            if (it.part == request.part && it.chapter == request.chapter) {
                chapters.add(0, it)
                queue = true // All subsequent chapters added to the queue
                index = 1
                if (DownloadRequest.Type.SINGLE == request.type) {
                    return chapters
                }
            } else if ((DownloadRequest.Type.TO_END == request.type && queue) || DownloadRequest.Type.TO_END_WRAP == request.type) {
                chapters.add(index, it)
                index++
            }
        }
        return chapters
    }

    /**
     * Request a download for some content.
     */
    internal fun download(downloadRequest: DownloadRequest): Observable<DownloadEvent> {
        // On a new request, the Download is added to the list before start() is called, and the
        // caller gets the whole unfiltered bus.
        if (!isQueued(downloadRequest)) {
            val download = Download(context, audioEngineService, persistenceEngine, this, storageManager, downloadRequest)
            LogUtil.debug(TAG, "Adding $downloadRequest to download queue")
            addToQueue(downloadRequest, download)
            download.start()
            return downloadEventBus.toObserverable()
        } else {
            // A duplicate gets error code 41004. It is published on the bus and also prepended to
            // the filtered stream that is returned, so a caller subscribing after send still
            // receives it.
            val response = DownloadEvent(
                downloadRequest.id,
                true,
                41004,
                "Download request already exists for this content.",
                Content(downloadRequest.contentId),
                Chapter(
                    downloadRequest.contentId,
                    downloadRequest.part,
                    downloadRequest.chapter
                )
            )
            send(response)
            return events(downloadRequest.id).startWith(response)
        }
    }

    /**
     * Pause a requested download.
     */
    private fun pause(request: DownloadRequest) {
        // If a Download is active, every Download matching by id or content id is paused. If not,
        // only chapters whose stored status is DOWNLOADING or QUEUED are set to PAUSED in
        // persistence.
        if (hasActiveDownload(request)) {
            LogUtil.debug(TAG, "Found download request ${request.id} with action ${request.action} in downloads... Getting and pausing.")
            findMatchingDownloads(request).map { it.pause() }
        } else {
            chaptersForRequest(request).map {
                LogUtil.debug(TAG, "${it.friendlyName()} is ${it.downloadStatus}")
                if (it.downloadStatus == DownloadStatus.DOWNLOADING || it.downloadStatus == DownloadStatus.QUEUED) {
                    updateChapterStatus(request.contentId, it, DownloadStatus.PAUSED)
                }
            }
        }
    }

    /**
     * Cancel a requested download.
     */
    private fun cancel(request: DownloadRequest) {
        // The persisted content is deleted in the inactive branch and again after the if. Stored
        // files are removed in both cases, after any active Downloads have had cancel() called.
        val content = Content(request.contentId)
        if (hasActiveDownload(request)) {
            findMatchingDownloads(request).map { it.cancel() }
        } else {
            persistenceEngine.delete(content)
        }
        storageManager.delete(content)
        persistenceEngine.delete(content)
    }

    /**
     * Delete a request. Will cancel the download if active and clear any local assets.
     */
    private fun delete(request: DownloadRequest) {
        val content = Content(request.contentId)
        val chapter = Chapter(
            request.contentId,
            request.part,
            request.chapter
        )
        // hasActiveDownload also matches on content id, but findDownload needs the same request
        // id. A download that shares only the content gets nothing cancelled here.
        if (hasActiveDownload(request)) {
            findDownload(request)?.cancel()
        }
        var code: Int
        var error: Boolean
        var message: String
        // Each branch sets code, error and message, and one event carrying them is sent at the
        // end.
        when (request.type) {
            DownloadRequest.Type.SINGLE -> {
                try {
                    storageManager.delete(chapter)
                    persistenceEngine.resetDownloadStatus(request.contentId, request.part, request.chapter)
                    message = "Delete complete."
                    error = false
                    code = 40005
                } catch (exception: IOException) {
                    message = exception.message ?: "A download error has occurred"
                    error = true
                    code = 41000
                }
            }
            // Chapters before the requested one are skipped. The requested chapter and every later
            // one have their file deleted and their download status reset, and the loop stops at
            // the first IOException.
            DownloadRequest.Type.TO_END -> {
                var exception: IOException? = null
                var flag = false // Set once the requested chapter has been reached and deleted.
                val chapters = persistenceEngine.getChapters(request.contentId).toBlocking().first()
                for (c in chapters) {
                    if (!flag && (request.part != c.part || request.chapter != c.chapter)) continue
                    try {
                        storageManager.delete(c)
                        persistenceEngine.resetDownloadStatus(request.contentId, c.part, c.chapter)
                        flag = true
                    } catch (ex: IOException) {
                        exception = ex
                        break
                    }
                }
                // flag is set only after a successful delete. A failure on the requested chapter
                // itself reports 41000 with the exception message. A failure on a later chapter
                // still reports 40005 "Delete complete.", but with error true.
                if (flag) {
                    code = 40005
                    error = exception != null
                    message = "Delete complete."
                } else {
                    if (exception == null) {
                        code = 31011
                        error = true
                        message = "Supplied chapter not found."
                    } else {
                        code = 41000
                        error = true
                        message = exception!!.message ?: "A download error has occurred"
                    }
                }
            }
            // Removes the whole content from storage and persistence, not just the chapters from
            // the requested one onward.
            DownloadRequest.Type.TO_END_WRAP -> {
                storageManager.delete(content)
                persistenceEngine.delete(content)
                code = 40005
                error = false
                message = "Delete complete."
            }
            else -> {
                error = false
                message = "A download error has occurred"
                code = 41000
            }
        }
        send(
            DownloadEvent(
                request.id,
                error,
                code,
                message,
                content,
                chapter
            )
        )
    }

    /**
     * Deletes any downloaded resources.
     */
    fun deleteAll() {
        // Delegates to persistenceEngine.clear(); the in-memory downloads list is left as it is.
        persistenceEngine.clear()
    }

    /**
     * Returns the query status for downloading/downloaded resources.
     * @param contentId Unique content id.
     * @return Observable with values of [DownloadStatus].
     */
    fun status(contentId: String): Observable<DownloadStatus> {
        return persistenceEngine.status(contentId)
    }

    /**
     * Returns the query status for downloading/downloaded resources.
     * @param contentId Unique content id.
     * @param chapter [Chapter] to query.
     * @return Observable with values of [DownloadStatus].
     */
    fun status(contentId: String, chapter: Chapter): Observable<DownloadStatus> {
        return persistenceEngine.status(contentId, chapter)
    }

    /**
     * Returns the query for downloaded resources size (in bytes).
     * @param contentId Unique content id.
     * @return Observable of number of bytes.
     */
    fun size(contentId: String): Observable<Long> {
        return persistenceEngine.size(contentId)
    }

    /**
     * Returns the query for downloaded resources percentage.
     * @param contentId Unique content id.
     * @return Observable of percentage value.
     */
    fun downloaded(contentId: String): Observable<Float> {
        return persistenceEngine.getDownloadedPercentage(contentId)
    }

    /**
     * Returns the requests queue.
     * @return List of [DownloadRequest].
     */
    internal fun downloadRequests(): List<DownloadRequest> {
        // Returns a copy taken under the lock, so callers can iterate it without holding the lock.
        return synchronized(downloads) {
            downloads.map { it.request }
        }
    }

    /**
     * Returns the first queued request whose id equals the argument, or null if none does.
     */
    fun downloadRequest(id: String?): DownloadRequest? {
        return downloadRequests().firstOrNull { it.id == id }
    }

    /**
     * Query if a download request exists and is in the queue.
     * @param downloadRequest
     * @return boolean, true for exists, false otherwise.
     */
    fun exists(downloadRequest: DownloadRequest) = downloadRequests().contains(downloadRequest)

    internal fun events(): Observable<DownloadEvent> {
        return downloadEventBus.toObserverable()
    }

    /**
     * Filters the shared bus with matchesDownloadEvent, so a null id passes every event.
     */
    internal fun events(id: String?): Observable<DownloadEvent> {
        return downloadEventBus.toObserverable().filter { downloadEvent -> matchesDownloadEvent(id, downloadEvent) }
    }

    private fun addToQueue(request: DownloadRequest, download: Download) {
        synchronized(downloads) {
            LogUtil.info(TAG, "Adding request: $request to queue")
            downloads.add(download)
        }
    }

    /**
     * Removes only the first Download with the same request id. If none exists, the
     * NoSuchElementException is caught and only logged, so a repeated removal has no further
     * effect.
     */
    private fun removeFromQueue(request: DownloadRequest) {
        synchronized(downloads) {
            LogUtil.info(TAG, "Removing request: $request from queue")
            try {
                downloads.first { it.request.id == request.id }.run {
                    downloads.remove(this)
                }
            } catch (exception: NoSuchElementException) {
                LogUtil.info(TAG, "Tried to remove non-existing download for request $request")
            }
        }
    }

    internal fun send(downloadEvent: DownloadEvent) {
        downloadEventBus.send(downloadEvent)
    }

    /**
     * Applies the same download status to all chapters of the content and returns the persistence
     * engine's result.
     */
    internal fun updateStatus(
        content: Content,
        status: DownloadStatus
    ): Int {
        return persistenceEngine.updateChapters(
            content,
            DatabaseHelper.ChapterBuilder().downloadStatus(status).build()
        )
    }

    /**
     * Marks the chapter DOWNLOADING and records the content's audio directory as its current root.
     * It then sends code 40000 with the chapter's position and total.
     */
    fun downloadStarted(
        downloadRequest: DownloadRequest,
        chapter: Chapter,
        position: Int,
        total: Int
    ) {
        updateChapterStatus(downloadRequest.contentId, chapter, DownloadStatus.DOWNLOADING)
        persistenceEngine.setCurrentAudioRoot(downloadRequest.contentId, storageManager.getAudioDir(downloadRequest.contentId).absolutePath)
        send(
            DownloadEvent(
                downloadRequest.id,
                false,
                40000,
                "Download started.",
                Content(downloadRequest.contentId),
                chapter,
                position,
                total
            )
        )
    }

    /**
     * Always sends a chapter-level 40002 event. Further events and removals depend on the
     * content's overall status and on the request type.
     */
    fun downloadComplete(
        download: Download,
        content: Content?,
        chapter: Chapter,
        position: Int,
        total: Int
    ) {
        LogUtil.debug(TAG, "Download complete called for ${download.request}")
        val downloadEvent = DownloadEvent(
            download.request.id,
            false,
            40002,
            "Chapter download complete.",
            content,
            chapter,
            position,
            total
        )
        persistenceEngine.setCurrentAudioRoot(download.request.contentId, storageManager.getAudioDir(download.request.contentId).absolutePath)
        send(downloadEvent)
        // This blocks for the content's aggregate status. When it reads DOWNLOADED, a
        // content-level 40001 event follows and the request leaves the list.
        if (persistenceEngine.status(download.request.contentId).toBlocking().first() == DownloadStatus.DOWNLOADED) {
            send(DownloadEvent(download.request.id, false, 40001, "Content download complete.", content, chapter, position, total))
            removeFromQueue(download.request)
        }
        // A SINGLE request is finished once its own chapter completes. If the content check above
        // already removed it, this second removal only logs.
        if (download.request.type === DownloadRequest.Type.SINGLE &&
            download.request.part == chapter.part &&
            download.request.chapter == chapter.chapter
        ) {
            removeFromQueue(download.request)
        }
    }

    /**
     * The request is removed first, if it is queued. downloadEvent.content must be non-null, or
     * the !! throws before the status update and before the event is sent.
     */
    internal fun downloadFailed(downloadEvent: DownloadEvent) {
        downloadRequest(downloadEvent.id)?.also {
            removeFromQueue(it)
        }
        updateChapterStatus(
            downloadEvent.content!!.id,
            downloadEvent.chapter,
            DownloadStatus.NOT_DOWNLOADED
        )
        send(downloadEvent)
    }

    /**
     * Removes the request, then marks the reported chapter PAUSED and deletes its partial file. An
     * IOException from the file delete is printed and ignored.
     */
    fun downloadPaused(downloadRequest: DownloadRequest, chapter: Chapter? = null) {
        removeFromQueue(downloadRequest)
        chapter?.also {
            updateChapterStatus(downloadRequest.contentId, it, DownloadStatus.PAUSED)
            try {
                storageManager.delete(
                    Chapter(
                        downloadRequest.contentId,
                        it.part,
                        it.chapter
                    )
                )
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Any other chapter in the request's range that is still DOWNLOADING or QUEUED is also
        // marked PAUSED and has its file deleted.
        chaptersForRequest(downloadRequest).map {
            if (it.downloadStatus == DownloadStatus.DOWNLOADING || it.downloadStatus == DownloadStatus.QUEUED) {
                updateChapterStatus(downloadRequest.contentId, it, DownloadStatus.PAUSED)
                try {
                    storageManager.delete(
                        Chapter(
                            downloadRequest.contentId,
                            it.part,
                            it.chapter
                        )
                    )
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        send(
            DownloadEvent(
                downloadRequest.id,
                false,
                40003,
                "Download paused.",
                Content(downloadRequest.contentId),
                chapter
            )
        )
    }

    /**
     * Only removes the request and sends code 40004. Storage and persistence cleanup happens in
     * cancel().
     */
    fun downloadCancelled(
        downloadRequest: DownloadRequest,
        content: Content? = null
    ) {
        removeFromQueue(downloadRequest)
        send(
            DownloadEvent(
                downloadRequest.id,
                false,
                40004,
                "Download cancelled.",
                content,
                Chapter(
                    downloadRequest.contentId,
                    downloadRequest.part,
                    downloadRequest.chapter
                )
            )
        )
    }

    companion object {
        /**
         * Log tag taken from the simple class name.
         */
        private val TAG: String = DownloadRequestManager::class.java.simpleName
    }
}
