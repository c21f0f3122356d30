package app.repository

import config.AppIntroPageConf
import app.download.ApiService
import app.download.DownloadCache
import app.download.ReaderStorage
import app.download.SessionPreferences
import app.loan.Bookmark
import app.loan.QuaneRelInfo
import app.loan.LoanRecord
import app.loan.RecordMediaInfo
import java.text.Collator
import java.util.LinkedList
import java.util.Locale
import java.util.Queue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AudiobookRepository(
    private val remoteApi: ApiService,
    private val localSource: ReaderStorage,
    private val localStore: SessionPreferences,
    private val bookDataSource: DownloadCache,
    private val annotationsRepository: AnnotationsRepository,
    private val bookCache: LastReadingRepository
) {

    private val collator = Collator.getInstance(Locale.ITALIAN)
    private val Language.normalizedTitle: String?
        get() = this.title?.trim()?.lowercase(Locale.ITALIAN)


    private fun List<LoanRecord>.getGlobalLanguages(): List<Language> {
        // Keeps the first language per trimmed, Italian-lowercased title, so " Inglese" and
        // "inglese" count once. Blank titles go first, and the rest sort by raw title with the
        // Italian collator.
        val seen = hashSetOf<String>()
        return this
            .flatMap { it.languages ?: emptyList() }
            .filter { !it.title.isNullOrBlank() }
            .filter { seen.add(it.normalizedTitle ?: "") }
            .sortedWith(compareBy(collator) { it.title })
    }

    private suspend fun downloadMedia(record: LoanRecord) {
        val pending: Queue<RecordMediaInfo> = java.util.LinkedList<RecordMediaInfo>()
        val onComplete = DownloadMediaTask(pending, this, record)
        if (record.isFree) {
            downloadItem(record, null, onComplete)
        } else {
            // With no chapters nothing is downloaded. Each URL adds resource id and format to the
            // playback URL: playbackUrl "p?a=1", id 7, audio gives
            // "p?a=1&ocsResourceId=7&format=AUDIO_ENCRYPTED".
            val chapters = record.chapters ?: return
            // The first three tracks start right away; the rest wait in the queue.
            chapters.forEachIndexed { index, media ->
                media.downloadUrl =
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

    private suspend fun downloadItem(
        record: LoanRecord,
        media: RecordMediaInfo?,
        onComplete: () -> Unit
    ) {

        val progressFlow = localSource.downloadTrack(record, media)
        // launchIn returns at once, so this call does not wait for the download. onComplete runs
        // once per Completed event.
        progressFlow
            .onEach {
                when (it) {
                    is DownloadTrackProgress.Completed -> {
                        onComplete()
                    }

                    else -> {}
                }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(io)
    }

    fun offlineLoans() {
        repo {
            localSource.saveAllLoanRecords(
                localSource.getAllLoanRecords().map { loanRecord ->
                    loanRecord.apply {
                        // Records are changed in place, then all saved back. Ids found in the
                        // cache point under bookRoot.
                        bookLocation = if (isAllowed(id)) "${bookRoot()}/$id"
                        else bookPath(id)
                    }
                }
            )

        }
    }

    private fun isAllowed(id: String): Boolean {
        return bookDataSource.exists2(id)
    }

    private fun offlineLanguages() {
        repo {
            // Nothing is saved unless some loan has a non-blank title. The records are then read
            // again.
            localSource.getAllLoanRecords().takeIf { list -> list.any { !it.title.isNullOrBlank() } }
                ?.let { localSource.getAllLoanRecords().getGlobalLanguages() }?.let {
                    localSource.saveLanguages(
                        it
                    )
                }
        }

    }

    private suspend fun checkAvailability(
        id: String,
        list: List<LoanRecord>
    ): Flow<Boolean> {
        return flow(GetAllInfoLoansFlow(list, this, id))
            .flowOn(Dispatchers.IO)
    }


    private fun hasAnyField(conf: AppIntroPageConf): Boolean =
        listOf(
            conf.title,
            conf.subtitle,
            conf.description,
            conf.imageUrl,
            conf.buttonText
        ).any { !it.isNullOrBlank() }

    private suspend fun syncPendingBookmark() {
        val all = localSource.getAllAnnotations()

        // Both lists come from one snapshot read before any remote call. Local storage changes
        // only when the server returns a result. A null leaves the entry as it was.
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

    fun clearHelps(isa: String) {
        annotationsRepository.remove(isa)
    }

    fun allSources(id: String): Flow<List<Bookmark>> {
        // A non-null flow from getBookmarks1 is returned as is. Only the fallback flow switches to
        // local annotations on error.
        return bookCache.getBookmarks1(id)
            ?: bookCache.bookmarks(id)
                .catch { emit(localSource.getAllAnnotations2(id)) }
                .flowOn(Dispatchers.IO)
    }

    private fun quaneRelInfo(localId: String, remoteId: String): Flow<QuaneRelInfo?> {
        // A fetched value replaces the stored last reading. Null is emitted without storing. Any
        // exception, including one from storing, emits the stored value instead.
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

    private fun quaneRelSession(id: String): Flow<String> {
        return flow { emit(remoteApi.getBarcode(id)) }
            .catch(QuaneRelSessionErrorHandler())
            .flowOn(Dispatchers.IO)
    }

    fun activeCard(isa: String) {
        annotationsRepository.remove(isa)
    }


}
