// Stand-in for the Findaway AudioEngine SDK's download types (DownloadEvent, DownloadRequest, Download, Content,
// Chapter, DownloadStatus, DownloadEventBus); not the library's code.
package io.audioengine.mobile

import android.content.Context
import rx.Observable
import rx.subjects.PublishSubject

enum class DownloadStatus { NOT_DOWNLOADED, QUEUED, DOWNLOADING, PAUSED, DOWNLOADED }

data class Content(val id: String)

data class Chapter(val contentId: String, val part: Int, val chapter: Int) {
    var downloadStatus: DownloadStatus = DownloadStatus.NOT_DOWNLOADED

    fun friendlyName(): String = "Content $contentId part $part chapter $chapter"
}

/** What happened to a download: codes 40000-40005 report progress, 31000 and 41000 up report errors. */
data class DownloadEvent(
    val id: String?,
    val isError: Boolean,
    val code: Int,
    val message: String?,
    val content: Content?,
    val chapter: Chapter?,
    val chapterPosition: Int = 0,
    val chapterCount: Int = 0
) {
    /** How far the content is, from the chapter reached out of the chapters asked for. */
    val contentPercentage: Int get() = if (chapterCount > 0) chapterPosition * 100 / chapterCount else 0
}

data class DownloadRequest(
    val id: String?,
    val contentId: String,
    val part: Int,
    val chapter: Int,
    val action: Action,
    val type: Type
) {
    enum class Action { START, PAUSE, PAUSE_ALL, CANCEL, CANCEL_ALL, DELETE }
    enum class Type { SINGLE, TO_END, TO_END_WRAP }
}

class DownloadEventBus {
    private val subject = PublishSubject.create<DownloadEvent>()

    fun send(event: DownloadEvent) = subject.onNext(event)

    fun toObserverable(): Observable<DownloadEvent> = subject
}

/**
 * One download of the queue. The audio it would fetch comes from the SDK's audio service, which
 * can't be had: starting it reports the chapter as failed.
 */
class Download(
    context: Context,
    audioEngineService: AudioEngineService,
    persistenceEngine: PersistenceEngine,
    private val manager: DownloadRequestManager,
    storageManager: StorageManager,
    val request: DownloadRequest
) {
    private val chapter = Chapter(request.contentId, request.part, request.chapter)

    fun start() {
        manager.downloadStarted(request, chapter, 0, 1)
        manager.downloadFailed(
            DownloadEvent(request.id, true, 41000, "No audio service to download from.", Content(request.contentId), chapter)
        )
    }

    fun pause() = manager.downloadPaused(request, chapter)

    fun cancel() = manager.downloadCancelled(request, Content(request.contentId))
}
