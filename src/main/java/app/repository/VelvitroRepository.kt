package app.repository

import app.device.Device
import logging.AppLogger
import app.loan.BookDetails
import app.loan.DownloadState
import app.loan.LastUsed
import app.loan.LoanRecord
import app.loan.RecordState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class VelvitroRepository {

    /**
     * Fallback for a failed remote call. It emits only the ids that have a local download, keeps
     * the order of `ids`, and emits an empty list when none are stored.
     */
    private class GetLastReadingFlow (
        private val ids: List<String>,
        private val repository: VelvitroRepository
    ) {
        suspend fun invoke (
            collector: FlowCollector<List<LastUsed>>,
            cause: Throwable
        ) {

            AppLogger.info("/lastUsed error ${cause.message}")
            val downloadItems: ArrayList<LastUsed> = arrayListOf()
            ids.forEach { loanId ->
                val download =
                    repository.localSource.getDownloadById(loanId)

                download?.let {
                    downloadItems.add(download)
                }

            }
            // devuelvo los items que están descargados en local
            collector.emit(downloadItems)
        }
    }

    private suspend fun getLastReading(
        ids: List<String>
    ): Flow<List<LastUsed>> = flow {
        // Any exception here, including one from emit, goes to the catch below, which replaces the
        // remote result with local downloads.
        val lastRecords = remoteApi.lastUsed(ids)
        emit(lastRecords)
    }.catch { cause ->
        GetLastReadingFlow(ids, this@VelvitroRepository).invoke(this, cause)
    }.flowOn(dispatcher.io)

    private class IsFreeRecordDownloadedFlow (

            ) {
        // On failure nothing is emitted, so collectors see a flow that completes without a value.
        suspend fun invoke(
            collector: FlowCollector<Boolean>,
            cause: Throwable
        ) {
            // el error se ignora y no se emite nada
        }
    }

    private suspend fun isFreeRecordDownloaded(
        id: String
    ): Flow<Boolean> = flow {
        val isRecordDownloaded = remoteApi.isRecordDownloaded(id)
        emit(isRecordDownloaded)
    }.catch { cause ->
        IsFreeRecordDownloadedFlow( ).invoke(this, cause)
    }.flowOn(dispatcher.io)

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
            // The 'Z' is a literal, so it is only accurate because the zone below is set to GMT.
            // The English locale keeps the digits ASCII. For example, 0 becomes
            // "1970-01-01T00:00:00.000Z".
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
                // The start and end timestamps travel in the image and sample URL fields.
                imageUrl = format.format(Date(startMillis))
                sampleUrl = format.format(Date(endMillis))
            }
            val marked = repository.remoteApi.isBookmarkable(bookInfo)
            collector.emit(marked)
        }

    }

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
     * There is no flowOn here, so the remote call runs in the collector's context. Errors end the
     * flow with no emission.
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

    private class PostLastListeningFlow(
        private val repository: VelvitroRepository,
        private val lastUsed: LastUsed,
        private val index: Int,
        private val language: String
    ) {
        suspend fun invoke(collector: FlowCollector<LastUsed>) {
            val emptyId = repository.localSource.getDownloadById(lastUsed.recordId)
            // The id of the locally stored download wins over the incoming id when one exists.
            val tempId: String = emptyId?.id ?: lastUsed.id
            val newLast = lastUsed.copy(
                id = tempId,
                position = (lastUsed.chapter.toInt() + index).toString()
            )
            newLast.series = lastUsed.series
            // Records whose language contains "_FREE" skip the remote sync and are stored and
            // emitted as given.
            val last = if (language.contains("_FREE")) {
                lastUsed.series = lastUsed.series
                lastUsed
            } else {
                repository.remoteApi.syncLastReading(language, newLast)
            }
            last.series = lastUsed.series
            val item = last.copy(
                position = (last.chapter.toInt() - index).coerceAtLeast(0).toString()
            )
            repository.localSource.insertLastUsed(item)
            collector.emit(last)
        }
    }

    private class PostLastListeningErrorHandler (
        private val lastUsed: LastUsed,
        private val language: String,
        private val repository: VelvitroRepository
    ) {
        suspend fun invoke(
            collector: FlowCollector<LastUsed>,
            cause: Throwable
        ) {
            // This changes the caller's object, putting the language into series, before storing
            // it with the extra flag.
            lastUsed.series = language
            AppLogger.info("SyncLastMedia postLastListening crash ${lastUsed.chapter}")
            repository.localSource.insertLastUsed(lastUsed, true)
            // Collectors still receive a value after a failure.
            collector.emit(lastUsed)
        }
    }

    suspend fun postLastListening(
        lastUsed: LastUsed,
        index: Int,
        language: String
    ): Flow<LastUsed> = flow {
        PostLastListeningFlow(
            this@VelvitroRepository,
            lastUsed,
            index,
            language
        ).invoke(this)
    }.catch { cause ->
        PostLastListeningErrorHandler(lastUsed, language, this@VelvitroRepository).invoke(this, cause)
    }.flowOn(dispatcher.io)

    private class GetLoanByExperienceIdErrorHandler () {
        suspend fun invoke(
            collector: FlowCollector<LoanRecord>,
            cause: Throwable
        ) {
            // The error is dropped and the flow completes empty.
            return
        }
    }

    suspend fun getLoanByExperienceId(
        experienceId: String
    ): Flow<LoanRecord> = flow {
        val record = remoteApi.loanByExperienceId(experienceId)
        emit(record)
    }.catch { cause ->
        GetLoanByExperienceIdErrorHandler().invoke(this, cause)
    }.flowOn(dispatcher.io)

    private class GetLoanByRecordIdErrorHandler () {
        suspend fun invoke(
            collector: FlowCollector<LoanRecord>,
            cause: Throwable
        ) {
            // The error is dropped and the flow completes empty.
            return
        }
    }

    suspend fun getLoanByRecordId(
        recordId: String
    ): Flow<LoanRecord> = flow {
        val record = remoteApi.loanByRecordId(recordId)
        emit(record)
    }.catch { cause ->
        GetLoanByRecordIdErrorHandler().invoke(this, cause)
    }.flowOn(dispatcher.io)

    private class PutDeactivateDeviceErrorHandler () {
        suspend fun invoke(
            collector: FlowCollector<Device>,
            cause: Throwable
        ) {
            // The error is dropped and the flow completes empty.
            return
        }
    }

    suspend fun putDeactivateDevice(): Flow<Device> = flow {
        val device = remoteApi.putDeactivateDevice()
        emit(device)
    }.catch { cause ->
        PutDeactivateDeviceErrorHandler().invoke(this, cause)
    }.flowOn(dispatcher.io)

    /**
     * Download API
     */
    private class DownloadQuaneRelCallback(
        private val info: LoanRecord,
        private val repository: VelvitroRepository
    ) : (DownloadState) -> Unit {
        override fun invoke(downloadState: DownloadState) {
            when (downloadState) {
                is DownloadState.Idle -> {
                    AppLogger.info("Remove quaneRel loan from the disk")
                    info.streamInfo?.checkout?.let {
                        // This is a fire-and-forget scope that no owner cancels. The row is
                        // deleted only when the loan has a checkout.
                        CoroutineScope(Dispatchers.IO).launch {
                            repository.downloadDao.deleteDownload(it.contentId)
                        }
                    }
                }
                is DownloadState.DownloadError -> {
                    AppLogger.info("Lógica downloaderror")
                    // Errors whose type is Idle keep the file.
                    if (downloadState.type != RecordState.Idle) {
                        CoroutineScope(Dispatchers.IO).launch {
                            repository.deleteDownloadFile(
                                checkoutId = info.checkoutId,
                                fromFinished = false
                            ).collect()
                        }
                    }
                }
                else -> AppLogger.info(downloadState.toString())
            }
        }
    }
}
