/*
 * Queues and runs HTTP file downloads for loans through streaming Retrofit calls, and drives the
 * audio engine's audiobook downloads by sending it requests and mapping its events. A queued
 * DownloadRecord waits in downloadQueue until startDownload enqueues its call. DownloadCallback
 * then checks the response and the free storage, and copies the body on its own thread through
 * writeStream. finishDownload frees the slot and invokes the listener, which starts the next
 * queued record. Concurrent maps keyed by URL track started calls, pending records and failures,
 * while maps keyed by full record id hold each loan's state, byte count and last percentage;
 * download fetches one file synchronously, outside the queue.
 */
package app.download2

import android.content.Context
import app.download3.DownloadRetryInterceptor
import app.loan.DownloadState as LoanDownloadState
import app.loan.RecordState
import app.util.AppPreferences
import app.utils.AppUtils
import io.audioengine.mobile.AudioEngine
import io.audioengine.mobile.DownloadEvent
import io.audioengine.mobile.DownloadEventBus
import io.audioengine.mobile.DownloadRequest
import io.audioengine.mobile.DownloadRequestManager
import io.audioengine.mobile.PersistenceEngine
import io.audioengine.mobile.StorageManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import timber.log.Timber

/**
 * Downloads the files of the patron's loans: a loan's file, or its parts one by one, into the
 * file the download store names, at most [MAX_ACTIVE_DOWNLOADS] at a time, and the audiobooks of
 * the audio engine. Each change of a download is published to [downloadStates], by the loan's
 * full record id, and handed to the state callback of the part.
 */
class DownloadRecordService(private val context: Context, private val preferences: AppPreferences) {

    /** A file asked for by its full URL, which carries its own download token. */
    private interface FileService {
        @Streaming
        @GET
        fun download(@Url url: String): Call<ResponseBody>
    }

    /**
     * Built on first use, so preferences.url2 is read then and not at construction. Retrofit
     * rejects a base URL without a trailing slash, hence the one appended.
     */
    private val fileService: FileService by lazy {
        Retrofit.Builder()
            .baseUrl(preferences.url2.let { if (it.endsWith("/")) it else "$it/" })
            .client(OkHttpClient.Builder().addInterceptor(DownloadRetryInterceptor(context)).build())
            .build()
            .create(FileService::class.java)
    }

    /**
     * With no replay, changes emitted while nobody collects are lost. tryEmit never suspends, and
     * once 256 emissions wait on slow collectors, further ones are dropped.
     */
    private val states = MutableSharedFlow<DownloadState>(extraBufferCapacity = 256)
    /**
     * Records waiting for a free slot, in the order enqueue added them; a record leaves it when
     * downloadRecordJob polls it or updateUrl removes it.
     */
    internal val downloadQueue: Queue<DownloadRecord> = ConcurrentLinkedQueue()
    /**
     * Invoked after each finished download, so that one queued record starts in the freed slot.
     */
    internal val downloadListener: (() -> Unit)? = { downloadRecordJob() }
    /**
     * Calls started and not yet finished, by URL. Each entry stands for one held slot:
     * finishDownload lowers activeDownloads only when it removes an entry, so a second finish for
     * the same URL frees nothing.
     */
    internal val callsByUrl = ConcurrentHashMap<String, Call<ResponseBody>>()
    /**
     * Records queued or running, by URL. enqueue ignores a URL found here, and failDownload copies
     * the entry to failedByUrl before finishDownload removes it.
     */
    private val recordsByUrl = ConcurrentHashMap<String, DownloadRecord>()
    /**
     * Failed records kept for retryAll, which empties this map as it requeues them.
     */
    private val failedByUrl = ConcurrentHashMap<String, DownloadRecord>()
    /**
     * Bytes written so far, by full record id; copy sets this on each read, and it is compared
     * with the target size once the copy ends.
     */
    internal val totalSizeByRecord = ConcurrentHashMap<String, Long>()
    /**
     * Last percentage published for each full record id, so that updateProgress and the audio
     * events publish only changes.
     */
    internal val progressByRecord = ConcurrentHashMap<String, Int>()
    /**
     * A loan's state: DownloadingAll while it has downloads queued or running, and Canceled from
     * the moment a cancel is asked for, which stops copy at its next read.
     */
    internal val stateByRecord = ConcurrentHashMap<String, LoanDownloadState>()
    /**
     * Number of started calls. It is changed only under the service's lock but read without the
     * lock by enqueue, hence volatile.
     */
    @Volatile
    internal var activeDownloads = 0
    /**
     * Built once by audioEngine and reused afterwards.
     */
    private var audioDownloads: DownloadRequestManager? = null

    /** The downloads' changes, as they happen. */
    fun downloadStates(): Flow<DownloadState> = states

    /**
     * Never suspends, so it can be called from callback and writer threads; see states for when a
     * change is dropped.
     */
    internal fun publish(state: DownloadState) {
        states.tryEmit(state)
    }

    /** True while the loan has a download queued or running. */
    fun isDownloading(fullRecordId: String): Boolean = stateByRecord[fullRecordId] is LoanDownloadState.DownloadingAll

    /**
     * Canceled is set by updateUrl and updateRecord; copy and the audio events check it to tell a
     * cancel from a failure.
     */
    internal fun isCancelling(fullRecordId: String): Boolean = stateByRecord[fullRecordId] == LoanDownloadState.Canceled

    /**
     * Queues the download of [url] into [file], a part of [partSize] bytes of a loan of
     * [totalSize]; it starts at once while fewer than [MAX_ACTIVE_DOWNLOADS] run. A URL already
     * downloading is not asked for twice.
     */
    fun enqueue(fullRecordId: String, url: String, file: File, checkoutId: Int, partSize: Long, totalSize: Long,
                overwrite: Boolean, onState: (LoanDownloadState) -> Unit) {
        if (recordsByUrl.containsKey(url)) return
        // The call is created here but runs only when startDownload enqueues it, so a queued
        // record holds no connection.
        val record = DownloadRecord(fileService.download(url), fullRecordId, partSize, checkoutId, file, onState)
        recordsByUrl[url] = record
        // All parts of one loan share this entry; finishDownload clears it only after the loan's
        // last part is gone.
        stateByRecord[fullRecordId] = LoanDownloadState.DownloadingAll(totalSize)
        publish(DownloadState.Loading(fullRecordId))
        downloadQueue.add(record)
        // Starts at most one record per call. With three calls running, the record waits until a
        // finishDownload invokes the listener, which polls the next one.
        if (activeDownloads < MAX_ACTIVE_DOWNLOADS) downloadRecordJob()
    }

    internal fun startDownload(record: DownloadRecord, listener: () -> Unit) {
        // This URL is the key in callsByUrl and recordsByUrl, so every later lookup must use the
        // same URL text as the request.
        val url = record.call.request().url.toString()
        // Counted before the call is registered and run; it is matched by the single decrement in
        // finishDownload or writeDownloadStream.
        synchronized(this) { activeDownloads++ }
        callsByUrl[url] = record.call
        // Runs asynchronously. The LongRef starts at 0, is filled in onResponse, and is then read
        // on the writer thread as the target size.
        record.call.enqueue(DownloadCallback(record, this, Ref.LongRef(), listener))
    }

    /** Ends a download's turn: its slot is freed and the next queued one starts. */
    internal fun finishDownload(fullRecordId: String, url: String?, listener: (() -> Unit)?) {
        url?.let { recordsByUrl.remove(it) }
        // For a loan with parts A and B, finishing A keeps its DownloadingAll state while B is
        // still recorded, and finishing B clears it. With a null url, as the audio events pass,
        // only this check runs.
        if (recordsByUrl.values.none { it.fullRecordId == fullRecordId }) stateByRecord.remove(fullRecordId)
        // Only a registered call frees a slot: a record that never started, or a call already
        // finished once, neither lowers the count nor starts another record.
        if (url != null && callsByUrl.remove(url) != null) {
            synchronized(this) { activeDownloads-- }
            listener?.invoke()
        }
    }

    /**
     * Reports a failed part to the flow and to its callback, keeps it for retry and ends its turn.
     */
    internal fun failDownload(fullRecordId: String, message: String, url: String, error: Throwable?,
                              listener: () -> Unit, state: (LoanDownloadState) -> Unit) {
        // Saved before finishDownload removes the record, so that retryAll can ask for it again.
        recordsByUrl[url]?.let { failedByUrl[url] = it }
        // An IOException means the transport failed; any other cause, or none as for an HTTP error
        // response, counts as a server error.
        publish(DownloadState.Error(fullRecordId, if (error is IOException) DownloadError.NetworkError else DownloadError.ServerError, message))
        state(LoanDownloadState.DownloadError(RecordState.Failed, message))
        finishDownload(fullRecordId, url, listener)
    }

    /** The device has no room for the file: the download stops and is reported as such. */
    internal fun handleEmptyDownload(fullRecordId: String, state: (LoanDownloadState) -> Unit) {
        publish(DownloadState.Error(fullRecordId, DownloadError.StorageError, "Not enough space"))
        state(LoanDownloadState.DownloadError(RecordState.Failed, "Not enough space"))
        // filterValues returns a copy, so finishDownload can remove entries during this loop.
        // Every part of the loan is stopped, and only started parts free a slot.
        recordsByUrl.filterValues { it.fullRecordId == fullRecordId }.keys.forEach { url ->
            callsByUrl[url]?.cancel()
            finishDownload(fullRecordId, url, downloadListener)
        }
    }

    /**
     * Only logs; a PDF's body is written like any other.
     */
    internal fun handlePdfDownload(fullRecordId: String) {
        Timber.d("Download $fullRecordId is a PDF")
    }

    /**
     * Copies [stream] into [file], publishing the progress against [size]; false when the copy
     * failed or the download was cancelled, which is then reported and its slot freed.
     */
    internal fun writeStream(fullRecordId: String, stream: InputStream, file: File, size: Long,
                             listener: () -> Unit, state: (LoanDownloadState) -> Unit): Boolean {
        // An IOException while writing is a storage failure and is reported here; a cancel makes
        // copy return -1 with no report.
        val written = try {
            copy(fullRecordId, stream, file, size)
        } catch (e: IOException) {
            publish(DownloadState.Error(fullRecordId, DownloadError.StorageError, e.message ?: ""))
            state(LoanDownloadState.DownloadError(RecordState.Failed, e.message ?: ""))
            -1L
        }
        if (written < 0) {
            // The URL is found through the target file, since this method is not given one. When
            // the record was already removed, as after updateUrl, the key is null and no slot is
            // freed here.
            finishDownload(fullRecordId, recordsByUrl.entries.firstOrNull { it.value.file == file }?.key, listener)
        }
        return written >= 0
    }

    /** The bytes copied, or -1 when the download was cancelled meanwhile. */
    private fun copy(fullRecordId: String, stream: InputStream, file: File, size: Long): Long {
        // FileOutputStream truncates a file that is already present, so a retry writes the file
        // anew.
        file.parentFile?.mkdirs()
        var written = 0L
        // use closes both streams, even when the loop returns early on a cancel.
        stream.use { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(BUFFER_SIZE)
                while (true) {
                    // Checked before each read, so a cancel takes effect within one buffer of
                    // BUFFER_SIZE bytes; what was written so far stays on disk.
                    if (isCancelling(fullRecordId)) return -1L
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    written += read
                    totalSizeByRecord[fullRecordId] = written
                    // Percent of the expected size, computed as a Long before narrowing: with a
                    // size of 1,000,000, 8,192 bytes give 0 and 500,000 bytes give 50. A size of 0
                    // or -1 publishes no progress.
                    if (size > 0) updateProgress(fullRecordId, (written * 100 / size).toInt())
                }
            }
        }
        return written
    }

    /** Publishes a download's progress when its percentage changes. */
    internal fun updateProgress(fullRecordId: String, progress: Int) {
        // put returns the previous value, so going from 49 to 50 publishes 50 once, and a second
        // 50 publishes nothing.
        if (progressByRecord.put(fullRecordId, progress) != progress) publish(DownloadState.Downloading(fullRecordId, progress))
    }

    /**
     * Downloads [url] into [file] before returning: Queued (on the device, as DownloadFileStore
     * reports a whole file) when the file is whole, DownloadError
     * when the download failed.
     */
    fun download(fullRecordId: String, url: String, file: File): LoanDownloadState {
        // Outside the queue and the slot count. The calling thread is blocked, through execute and
        // the copy, until the file is written or the request fails.
        stateByRecord[fullRecordId] = LoanDownloadState.DownloadingAll(0)
        publish(DownloadState.Loading(fullRecordId))
        return try {
            val response = fileService.download(url).execute()
            val body = response.body()
            // Turning an HTTP error into an IOException sends it through the same catch as a
            // transport failure, where the file is deleted.
            if (!response.isSuccessful || body == null) throw IOException("HTTP ${response.code()} ${response.message()}")
            // contentLength is -1 when the server gives no length, and copy then publishes no
            // progress.
            val size = copy(fullRecordId, body.byteStream(), file, body.contentLength())
            publish(DownloadState.Done(fullRecordId, 0, size))
            LoanDownloadState.Queued
        } catch (e: IOException) {
            file.delete()
            publish(DownloadState.Error(fullRecordId, DownloadError.NetworkError, e.message ?: ""))
            LoanDownloadState.DownloadError(RecordState.Failed, e.message ?: "")
        } finally {
            // Cleared whatever the outcome, so isDownloading is false once this returns.
            stateByRecord.remove(fullRecordId)
            progressByRecord.remove(fullRecordId)
        }
    }

    /** Cancels the download of [url]: the part's state callback hears Idle, so it is cleared. */
    fun updateUrl(fullRecordId: String, url: String) {
        val record = recordsByUrl[url] ?: return
        // Set first, so that a copy running on a writer thread stops at its next read.
        stateByRecord[fullRecordId] = LoanDownloadState.Canceled
        publish(DownloadState.Cancelling(fullRecordId))
        // Removes the record if it has not started yet; a started call is cancelled below.
        downloadQueue.remove(record)
        // A cancelled call's failure message "Canceled" is what onFailure compares against to skip
        // reporting a failure.
        callsByUrl[url]?.cancel()
        // Frees the slot if the call had started, and starts the next queued record.
        finishDownload(fullRecordId, url, downloadListener)
        recordsByUrl.remove(url)
        stateByRecord.remove(fullRecordId)
        progressByRecord.remove(fullRecordId)
        // The part's callback hears Idle only after the maps are cleared.
        record.state(LoanDownloadState.Idle)
        publish(DownloadState.Cancelled(fullRecordId))
    }

    /** Asks again for every download that failed. */
    fun retryAll() {
        // The keys are copied first, so removing entries during the loop is allowed. Each record
        // is enqueued again with a new Call, since a Retrofit Call runs only once; its stored part
        // size is passed as both the part size and the total size.
        failedByUrl.keys.toList().forEach { url ->
            failedByUrl.remove(url)?.let { enqueue(it.fullRecordId, url, it.file, it.checkoutId, it.totalResourceSize, it.totalResourceSize, true, it.state) }
        }
    }

    /** Starts the audio engine's download of an audiobook, from [part] and [chapter] to its end. */
    fun startDownload(fullRecordId: String, part: Int, contentId: String, chapter: Int, partCount: Int, licenseId: String,
                      onState: (LoanDownloadState) -> Unit) {
        val engine = audioEngine()
        // Without an engine instance no request can be sent, so the failure goes both to the flow
        // and to the callback.
        if (engine == null) {
            publish(DownloadState.Error(fullRecordId, DownloadError.UnknownError, "No audio engine session"))
            onState(LoanDownloadState.DownloadError(RecordState.Failed, "No audio engine session"))
            return
        }
        // Here DownloadingAll holds the part count, not a byte size; isDownloading only tests the
        // type.
        stateByRecord[fullRecordId] = LoanDownloadState.DownloadingAll(partCount.toLong())
        // licenseId becomes the listener's sourceTag, and the checkout id is 0, so Done from this
        // download carries 0.
        val listener = DownloadEventListener(fullRecordId, contentId, this, onState, licenseId, 0)
        // Each event the subscription delivers is handed to the listener, which maps it to states.
        engine.events(fullRecordId).subscribe { event -> listener(event) }
        engine.requests.trySend(DownloadRequest(fullRecordId, contentId, part, chapter, DownloadRequest.Action.START, DownloadRequest.Type.TO_END))
    }

    /** Cancels the audio engine's download of an audiobook. */
    fun updateRecord(fullRecordId: String, contentId: String, licenseId: String) {
        // Marks the loan Canceled before asking, so the listener treats the error and progress
        // events at 0 percent that follow as a cancel.
        stateByRecord[fullRecordId] = LoanDownloadState.Canceled
        // Nothing is sent when there is no engine.
        audioEngine()?.requests?.trySend(DownloadRequest(fullRecordId, contentId, 0, 0, DownloadRequest.Action.CANCEL, DownloadRequest.Type.TO_END))
    }

    /** Deletes an audiobook the audio engine downloaded. */
    fun deleteAudiobook(fullRecordId: String, contentId: String, licenseId: String) {
        // The state is dropped first, so isDownloading turns false at once.
        stateByRecord.remove(fullRecordId)
        audioEngine()?.requests?.trySend(DownloadRequest(fullRecordId, contentId, 0, 0, DownloadRequest.Action.DELETE, DownloadRequest.Type.TO_END))
    }

    /** The audio engine's downloads, for the session the engine was started with; null before. */
    private fun audioEngine(): DownloadRequestManager? = synchronized(this) {
        // Returns null without caching anything, so a later call builds the manager once the
        // engine exists. The lock keeps two threads from building two managers.
        val engine = AudioEngine.instance ?: return null
        // The download root falls back to the app's files directory when the engine gives none.
        audioDownloads ?: DownloadRequestManager(
            context, engine.config, PersistenceEngine(),
            StorageManager(File(engine.downloadEngine.downloadRoot ?: context.filesDir.path)), DownloadEventBus()
        ).also { audioDownloads = it }
    }

    internal fun reportDownloadFailure(fullRecordId: String, contentId: String, sourceTag: String) {
        // The state is dropped whether or not other downloads of the loan remain.
        stateByRecord.remove(fullRecordId)
        Timber.e("Audiobook download failed: $fullRecordId (content $contentId, license $sourceTag)")
    }

    /**
     * Falls back to the event's code when the event has no message.
     */
    internal fun eventErrorMessage(event: DownloadEvent): String = event.message ?: "Error ${event.code}"


    // Starts the next queued download when a listener is available.
    private fun downloadRecordJob() {
        // poll returns null on an empty queue, so a finish with nothing waiting starts nothing.
        val record: DownloadRecord? = downloadQueue.poll()
        if (record != null && downloadListener != null) {
            startDownload(record, downloadListener!!)
        }
    }

    /**
     * Handles one started call. It is given the record, the service and a holder for the target
     * size, which onResponse sets and the writer thread reads.
     */
    private class DownloadCallback(
        private val record: DownloadRecord,
        private val service: DownloadRecordService,
        private val size: Ref.LongRef,
        private val listener: () -> Unit,
    ) : Callback<ResponseBody> {
        override fun onFailure(
            call: Call<ResponseBody>,
            t: Throwable
        ) {
            Timber.e("Error Downloaded ${t.message}")
            // A null message also compares as unequal here, so only the exact "Canceled" message
            // skips the failure report.
            if (t.localizedMessage?.compareTo("Canceled") != 0) {
                service.failDownload(
                    record.fullRecordId,
                    t.localizedMessage ?: "",
                    call.request().url.toString(),
                    t,
                    listener,
                    record.state
                )
            }
            // After failDownload, this finds the call already removed and frees nothing twice;
            // after a cancel, it frees the slot if updateUrl had not.
            service.finishDownload(record.fullRecordId, call.request().url.toString(), listener)
        }

        override fun onResponse(
            call: Call<ResponseBody>,
            response: Response<ResponseBody>
        ) {
            // True when storage can take the body. A 200 checks the larger of the body's length
            // and the part size; any other success code checks the body's own length.
            val hasEnoughSpace: Boolean = if (response.isSuccessful) {
                if (response.code() == 200) {
                    // DownloadingAll here carries the body's length in bytes, for the part's
                    // callback.
                    record.state(LoanDownloadState.DownloadingAll(response.body()!!.contentLength()))
                    val contentType = response.headers()["Content-type"]
                    if (contentType?.contains("pdf") == true) {
                        service.handlePdfDownload(record.fullRecordId)
                    }
                    // The larger of the two is used, so an unknown length of -1 with a
                    // 5,000,000-byte part gives a target of 5,000,000.
                    size.element =
                        maxOf(response.body()!!.contentLength(), record.totalResourceSize)
                    AppUtils.hasEnoughStorage(size.element)
                } else {
                    // For a success code other than 200 the target stays 0, so writeStream
                    // publishes no progress and the finished copy counts as whole.
                    record.state(LoanDownloadState.Paused)
                    AppUtils.hasEnoughStorage(response.body()!!.contentLength())
                }
            } else {
                // An unsuccessful response is reported as failed, with its error body's text as the message.
                service.failDownload(
                    record.fullRecordId,
                    response.errorBody()?.string() ?: "",
                    call.request().url.toString(),
                    null,
                    listener,
                    record.state
                )
                return
            }

            if (!hasEnoughSpace) {
                // Stops every part of the loan, not only this one.
                service.handleEmptyDownload(record.fullRecordId, record.state)
                return
            }
            val stream: InputStream? = response.body()?.byteStream()

            // Nothing is written for a call cancelled in the meantime, whose slot updateUrl has
            // freed.
            if (!call.isCanceled && stream != null) {
                // On Android, Retrofit delivers this callback on the main thread, so the blocking
                // copy runs on a thread of its own.
                Thread {
                    writeDownloadStream(service, record, stream, size, listener, call)
                }.start()
            }
        }

        private fun writeDownloadStream(
            service: DownloadRecordService,
            downloadRecord: DownloadRecord,
            stream: InputStream,
            size: Ref.LongRef,
            listener: () -> Unit,
            call: Call<ResponseBody>
        ) {
            if (service.writeStream(
                    downloadRecord.fullRecordId,
                    stream,
                    downloadRecord.file,
                    size.element,
                    listener,
                    downloadRecord.state
                )
            ) {
                // A target size of zero counts as finished; otherwise the
                // downloaded size has to reach the target size for the file.
                val downloadedSize = service.totalSizeByRecord[downloadRecord.fullRecordId] ?: 0L
                // Read from the LongRef that onResponse set.
                val targetSize = size.element
                // Example: a target of 5,000,000 with 4,200,000 bytes written is short, while a
                // target of 0 skips the check.
                if (downloadedSize < targetSize && targetSize.toInt() != 0) {
                    // The call is removed directly and the count is lowered below, so no later
                    // finishDownload for this URL lowers it again.
                    service.callsByUrl.remove(call.request().url.toString())
                    // A short file reaches the part's callback as Canceled, and nothing is
                    // published to the flow.
                    downloadRecord.state.invoke(
                        LoanDownloadState.Canceled
                    )
                    // Starts the next queued record before the count is lowered.
                    listener()
                    synchronized(service) { service.activeDownloads-- }
                } else {
                    // Done carries the target size, not the bytes written, together with the
                    // record's checkout id.
                    service.publish(
                        DownloadState.Done(
                            downloadRecord.fullRecordId,
                            downloadRecord.checkoutId,
                            targetSize
                        )
                    )
                    // Queued tells the part's callback that the file is whole, as in download.
                    downloadRecord.state.invoke(
                        LoanDownloadState.Queued
                    )
                    service.finishDownload(
                        downloadRecord.fullRecordId,
                        call.request().url.toString(),
                        listener
                    )
                }
            } else {
                // When writeStream returns false, the download's turn is ended.
                service.finishDownload(
                    downloadRecord.fullRecordId,
                    call.request().url.toString(),
                    listener
                )
            }
        }
    }

    /**
     * Maps the audio engine's events for one loan onto the flow, the loan's entries in the maps
     * and the part's callback. Codes are matched as numbers, and the event's error flag decides
     * which set of codes applies.
     */
    private class DownloadEventListener(
        private val fullRecordId: String,
        private val contentId: String,
        private val service: DownloadRecordService,
        private val state: ((LoanDownloadState) -> Unit)?,
        private val sourceTag: String,
        private val checkoutId: Int,
    ) : (DownloadEvent) -> Unit {

        override fun invoke(event: DownloadEvent) {
            Timber.d(
                "Download QuaneRel Events (FR: $fullRecordId) (C_id:$contentId) (c_id_event:${event.content?.id}) -> code: ${event.code} message: ${event.message ?: event.contentPercentage} "
            )
            // Every error event ends with the loan's progress cleared, at the end of this branch.
            if (event.isError) {
                when (event.code) {
                    41021, 31050, 31051 -> {
                        // During a cancel still at 0 percent, these codes confirm the cancel;
                        // otherwise the same codes are a failure.
                        if (service.isCancelling(fullRecordId) && event.contentPercentage == 0) {
                            Timber.d("Download QuaneRel Events CANCELLING $fullRecordId")
                            service.progressByRecord.remove(fullRecordId)
                            // The publish runs under the service's lock, the same one that guards
                            // activeDownloads and audioEngine.
                            synchronized(service) {
                                service.publish(DownloadState.Cancelled(fullRecordId))
                            }
                            // Set to Idle rather than removed, so afterwards the loan is neither
                            // downloading nor cancelling.
                            service.stateByRecord[fullRecordId] = LoanDownloadState.Idle
                        } else {
                            service.progressByRecord.remove(fullRecordId)
                            // With no URL, only the state may be cleared, and only when the loan
                            // has no HTTP download left; reportDownloadFailure then removes it
                            // anyway.
                            service.finishDownload(fullRecordId, null, null)
                            service.reportDownloadFailure(fullRecordId, contentId, sourceTag)
                            synchronized(service) {
                                service.publish(
                                    DownloadState.Error(
                                        fullRecordId,
                                        DownloadError.StorageError,
                                        service.eventErrorMessage(event)
                                    )
                                )
                            }
                            // The callback hears RecordState.Idle with the message, while the flow
                            // shows a storage error.
                            state?.invoke(LoanDownloadState.DownloadError(RecordState.Idle, service.eventErrorMessage(event)))
                        }
                    }
                    41005 -> {
                        synchronized(service) {
                            service.publish(
                                DownloadState.Error(
                                    fullRecordId,
                                    DownloadError.CancelledError,
                                    service.eventErrorMessage(event)
                                )
                            )
                        }
                        // The callback hears RecordState.Loading with the message.
                        state?.invoke(LoanDownloadState.DownloadError(RecordState.Loading, service.eventErrorMessage(event)))
                    }
                    31055 -> {
                        synchronized(service) {
                            service.publish(
                                DownloadState.Error(
                                    fullRecordId,
                                    DownloadError.TimeoutError,
                                    service.eventErrorMessage(event)
                                )
                            )
                        }
                        state?.invoke(LoanDownloadState.DownloadError(RecordState.Failed, service.eventErrorMessage(event)))
                    }
                    40004 -> {
                        // Idle reaches the callback only while the loan is still marked as
                        // downloading.
                        if (service.isDownloading(fullRecordId)) {
                            state?.invoke(LoanDownloadState.Idle)
                        }
                    }
                    else -> {
                        synchronized(service) {
                            service.publish(
                                DownloadState.Error(
                                    fullRecordId,
                                    DownloadError.ServerError,
                                    service.eventErrorMessage(event)
                                )
                            )
                        }
                        // Codes not listed above are published as server errors and reach the
                        // callback with RecordState.Ready.
                        state?.invoke(LoanDownloadState.DownloadError(RecordState.Ready, service.eventErrorMessage(event)))
                    }
                }
                service.progressByRecord.remove(fullRecordId)
            } else {
                // Codes not listed below are ignored.
                when (event.code) {
                    40004, 40002 -> {
                        if (service.isDownloading(fullRecordId)) {
                            state?.invoke(LoanDownloadState.Idle)
                        }
                    }
                    40005 -> {
                        service.stateByRecord.remove(fullRecordId)
                        synchronized(service) {
                            // This Idle carries no record id, so collectors cannot tell which loan
                            // it is for.
                            service.publish(DownloadState.Idle)
                        }
                        service.progressByRecord.remove(fullRecordId)
                    }
                    42000 -> {
                        // A progress event at 0 percent during a cancel confirms the cancel; one
                        // above 0 during a cancel is ignored.
                        if (service.isCancelling(fullRecordId) && event.contentPercentage == 0) {
                            Timber.d("Download QuaneRel Events CANCELLING $fullRecordId")
                            service.progressByRecord.remove(fullRecordId)
                            synchronized(service) {
                                service.publish(DownloadState.Cancelled(fullRecordId))
                            }
                            service.stateByRecord[fullRecordId] = LoanDownloadState.Idle
                        } else if (!service.isCancelling(fullRecordId)) {
                            // -1 when nothing was recorded, so a first event at 0 percent is still
                            // published; with 40 recorded, 38 is ignored and 41 is published.
                            val prevProgress = service.progressByRecord[fullRecordId] ?: -1
                            if (event.contentPercentage > prevProgress) {
                                service.updateProgress(fullRecordId, event.contentPercentage)
                                service.progressByRecord[fullRecordId] = event.contentPercentage
                            }
                        }
                    }
                    // Clears the loan's entries before reporting the book whole. Done carries this
                    // listener's checkout id, which startDownload sets to 0, and a size of 0.
                    40001 -> {
                        service.stateByRecord.remove(fullRecordId)
                        service.progressByRecord.remove(fullRecordId)
                        state?.invoke(LoanDownloadState.Queued)
                        synchronized(service) {
                            service.publish(
                                DownloadState.Done(fullRecordId, checkoutId, 0)
                            )
                        }
                    }
                }
            }
        }

    }

    private companion object {
        /**
         * Checked by enqueue; a record queued beyond this limit starts when a running one
         * finishes.
         */
        const val MAX_ACTIVE_DOWNLOADS = 3
        /**
         * Bytes per read in copy, which also bounds how much is written after a cancel.
         */
        const val BUFFER_SIZE = 8192
    }
}
