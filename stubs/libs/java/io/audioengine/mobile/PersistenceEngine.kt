// Stand-in for the Findaway AudioEngine SDK's PersistenceEngine, DatabaseHelper and StorageManager; not the library's
// code. Chapter states are kept in memory; files live under the download root.
package io.audioengine.mobile

import android.content.ContentValues
import java.io.File
import java.io.IOException
import rx.Observable

class DatabaseHelper {
    /** The column values to write to a chapter. */
    class ChapterBuilder {
        private val values = ContentValues()

        fun downloadStatus(status: DownloadStatus) = apply { values.put(DOWNLOAD_STATUS, status.name) }

        fun build(): ContentValues = values
    }

    companion object {
        const val DOWNLOAD_STATUS = "download_status"
    }
}

/** The download state of each chapter, by content. */
class PersistenceEngine {
    private val chapters = mutableMapOf<String, MutableList<Chapter>>()
    private val audioRoots = mutableMapOf<String, String>()

    private fun apply(chapter: Chapter, values: ContentValues) {
        values.getAsString(DatabaseHelper.DOWNLOAD_STATUS)?.let { chapter.downloadStatus = DownloadStatus.valueOf(it) }
    }

    private fun find(contentId: String, part: Int, chapter: Int): Chapter? =
        chapters[contentId]?.firstOrNull { it.part == part && it.chapter == chapter }

    /** Writes [values] to [chapter], adding it to the content first if it is new; gives the rows changed. */
    @Synchronized
    fun update(contentId: String, chapter: Chapter, values: ContentValues): Int {
        val stored = find(contentId, chapter.part, chapter.chapter)
            ?: Chapter(contentId, chapter.part, chapter.chapter).also { chapters.getOrPut(contentId) { mutableListOf() } += it }
        apply(stored, values)
        return 1
    }

    @Synchronized
    fun updateChapters(content: Content, values: ContentValues): Int =
        chapters[content.id].orEmpty().onEach { apply(it, values) }.size

    @Synchronized
    fun getChapters(contentId: String): Observable<List<Chapter>> = Observable.just(chapters[contentId].orEmpty().toList())

    @Synchronized
    fun resetDownloadStatus(contentId: String, part: Int, chapter: Int) {
        find(contentId, part, chapter)?.downloadStatus = DownloadStatus.NOT_DOWNLOADED
    }

    @Synchronized
    fun delete(content: Content) {
        chapters.remove(content.id)
        audioRoots.remove(content.id)
    }

    @Synchronized
    fun clear() {
        chapters.clear()
        audioRoots.clear()
    }

    /** The state of the whole content: downloaded when every chapter is, else the busiest state of a chapter. */
    @Synchronized
    fun status(contentId: String): Observable<DownloadStatus> {
        val states = chapters[contentId].orEmpty().map { it.downloadStatus }
        val status = when {
            states.isEmpty() -> DownloadStatus.NOT_DOWNLOADED
            states.all { it == DownloadStatus.DOWNLOADED } -> DownloadStatus.DOWNLOADED
            else -> listOf(DownloadStatus.DOWNLOADING, DownloadStatus.QUEUED, DownloadStatus.PAUSED)
                .firstOrNull { it in states } ?: DownloadStatus.NOT_DOWNLOADED
        }
        return Observable.just(status)
    }

    @Synchronized
    fun status(contentId: String, chapter: Chapter): Observable<DownloadStatus> =
        Observable.just(find(contentId, chapter.part, chapter.chapter)?.downloadStatus ?: DownloadStatus.NOT_DOWNLOADED)

    /** The bytes of the content's files under its audio root. */
    @Synchronized
    fun size(contentId: String): Observable<Long> =
        Observable.just(audioRoots[contentId]?.let { root -> File(root).walk().filter { it.isFile }.sumOf { it.length() } } ?: 0L)

    @Synchronized
    fun getDownloadedPercentage(contentId: String): Observable<Float> {
        val all = chapters[contentId].orEmpty()
        val done = all.count { it.downloadStatus == DownloadStatus.DOWNLOADED }
        return Observable.just(if (all.isEmpty()) 0f else done * 100f / all.size)
    }

    @Synchronized
    fun setCurrentAudioRoot(contentId: String, path: String) {
        audioRoots[contentId] = path
    }
}

/** The downloaded audio files: one folder a content under [root], one file a chapter. */
class StorageManager(private val root: File) {

    fun getAudioDir(contentId: String): File = File(root, contentId)

    fun delete(content: Content) {
        getAudioDir(content.id).deleteRecursively()
    }

    @Throws(IOException::class)
    fun delete(chapter: Chapter) {
        val file = File(getAudioDir(chapter.contentId), "${chapter.part}_${chapter.chapter}")
        if (file.exists() && !file.delete()) throw IOException("Could not delete $file")
    }
}
