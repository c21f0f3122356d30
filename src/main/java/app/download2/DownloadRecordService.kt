package app.download2

import app.loan.DownloadState as LoanDownloadState
import app.loan.RecordState
import app.utils.AppUtils
import io.audioengine.mobile.DownloadEvent
import java.io.InputStream
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class DownloadRecordService {


    // Starts the next queued download when a listener is available.
    private fun downloadRecordJob() {
        // poll returns null on an empty queue; if no listener is set, the polled record is neither
        // started nor put back.
        val record: DownloadRecord? = downloadQueue.poll()
        if (record != null && downloadListener != null) {
            startDownload(record, downloadListener!!)
        }
    }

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
            // A failure whose message is exactly "Canceled" skips the failure report, but
            // finishDownload still runs for every failure.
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
            service.finishDownload(record.fullRecordId, call.request().url.toString(), listener)
        }

        override fun onResponse(
            call: Call<ResponseBody>,
            response: Response<ResponseBody>
        ) {
            val hasEnoughSpace: Boolean = if (response.isSuccessful) {
                // A successful code other than 200 marks the loan Paused and checks storage
                // against the body length alone, without the resource-size fallback.
                if (response.code() == 200) {
                    record.state(LoanDownloadState.DownloadingAll(response.body()!!.contentLength()))
                    val contentType = response.headers()["Content-type"]
                    if (contentType?.contains("pdf") == true) {
                        service.handlePdfDownload(record.fullRecordId)
                    }
                    // contentLength is -1 when the length is unknown, so the larger value wins: -1
                    // and a resource size of 5000 give 5000.
                    size.element =
                        maxOf(response.body()!!.contentLength(), record.totalResourceSize)
                    AppUtils.hasEnoughStorage(size.element)
                } else {
                    record.state(LoanDownloadState.Paused)
                    AppUtils.hasEnoughStorage(response.body()!!.contentLength())
                }
            } else {
                // An unsuccessful response is reported as failed and its body is never read.
                service.failDownload(
                    record.fullRecordId,
                    "${response.errorBody()}",
                    call.request().url.toString(),
                    null,
                    listener,
                    record.state
                )
                return
            }

            if (hasEnoughSpace) {
                service.handleEmptyDownload(record.fullRecordId, record.state)
                return
            }
            val stream: InputStream? = response.body()?.byteStream()

            // The blocking stream copy runs on its own thread, not on the callback thread, and
            // only while the call is not cancelled.
            if (!call.isCanceled && stream != null) {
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
                val targetSize = size.element
                // The early-stop path removes the URL entry and decrements activeDownloads itself,
                // because finishDownload is not called here.
                if (downloadedSize < targetSize && targetSize.toInt() != 0) {
                    service.callsByUrl.remove(call.request().url.toString())
                    downloadRecord.state.invoke(
                        LoanDownloadState.Canceled
                    )
                    listener()
                    service.activeDownloads--
                } else {
                    // Done is published before the loan state moves to Queued and before
                    // finishDownload releases the slot.
                    service.publish(
                        DownloadState.Done(
                            downloadRecord.fullRecordId,
                            downloadRecord.checkoutId,
                            targetSize
                        )
                    )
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
                // When writeStream returns false, only the URL entry is removed.
                service.callsByUrl.remove(call.request().url.toString())
            }
        }
    }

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
            if (event.isError) {
                when (event.code) {
                    41021, 31050, 31051 -> {
                        // These codes count as a cancellation only when a cancel is in progress
                        // and nothing was fetched; otherwise they are reported as a storage error.
                        if (service.isCancelling(fullRecordId) && event.contentPercentage == 0) {
                            Timber.d("Download QuaneRel Events CANCELLING $fullRecordId")
                            service.progressByRecord.remove(fullRecordId)
                            // Publishes hold this service's monitor, so they are serialized with
                            // every other block that locks the same instance.
                            synchronized(service) {
                                service.publish(DownloadState.Cancelled(fullRecordId))
                            }
                            service.stateByRecord[fullRecordId] = LoanDownloadState.Idle
                        } else {
                            service.progressByRecord.remove(fullRecordId)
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
                        // The loan state is reset to Idle only if the record is still downloading.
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
                        state?.invoke(LoanDownloadState.DownloadError(RecordState.Ready, service.eventErrorMessage(event)))
                    }
                }
                // Every error clears the stored progress, so the next progress event for the
                // record starts again from -1.
                service.progressByRecord.remove(fullRecordId)
            } else {
                when (event.code) {
                    40004, 40002 -> {
                        if (service.isDownloading(fullRecordId)) {
                            state?.invoke(LoanDownloadState.Idle)
                        }
                    }
                    // Idle is published with no record id, after clearing both stored state and
                    // progress for this record.
                    40005 -> {
                        service.stateByRecord.remove(fullRecordId)
                        synchronized(service) {
                            service.publish(DownloadState.Idle)
                        }
                        service.progressByRecord.remove(fullRecordId)
                    }
                    42000 -> {
                        if (service.isCancelling(fullRecordId) && event.contentPercentage == 0) {
                            Timber.d("Download QuaneRel Events CANCELLING $fullRecordId")
                            service.progressByRecord.remove(fullRecordId)
                            synchronized(service) {
                                service.publish(DownloadState.Cancelled(fullRecordId))
                            }
                            service.stateByRecord[fullRecordId] = LoanDownloadState.Idle
                        } else if (!service.isDownloading(fullRecordId) && !service.isCancelling(fullRecordId)) {
                            // Starting from -1 lets a first event at 0 percent through; later
                            // events must strictly exceed the stored value, so repeats and
                            // regressions are dropped.
                            val prevProgress = service.progressByRecord[fullRecordId] ?: -1
                            if (event.contentPercentage > prevProgress) {
                                service.progressByRecord[fullRecordId] = event.contentPercentage
                                service.updateProgress(fullRecordId, event.contentPercentage)
                            }
                        }
                    }
                    40001 -> {
                        service.stateByRecord.remove(fullRecordId)
                        service.progressByRecord.remove(fullRecordId)
                        // Completion through the engine reports the loan as Queued and publishes
                        // Done with size 0, because the engine reports no byte count.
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

}
