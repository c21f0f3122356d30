/*
 * Builds one sorted map from each chapter of a record to where it can be played: a chapter file in
 * the cache or download folder, the whole record's folder, or a stream url built from loan info.
 * invoke collects the repository's chapter lists, resolves each chapter through
 * getMediaResourcePath, and emits the map only once, after that flow completes. Keys are ordered
 * by MediaInfo's own comparison. An empty string value means nothing local and no url could be
 * made.
 */
package app.mediaplayer

import app.repository.VelvitroRepository
import java.io.File
import java.util.SortedMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import media.MediaInfo

/**
 * Maps each chapter of a record to its local file path, or to a stream url
 * when no local copy exists.
 */
class GetChapters(private val velvitroRepository: VelvitroRepository) {

    operator fun invoke(recordId: String): Flow<SortedMap<MediaInfo, String>> = flow {
        // Entries from every list the repository emits go into this one map, so a later list can
        // overwrite keys from an earlier one.
        val sortedResources = sortedMapOf<MediaInfo, String>()
        velvitroRepository.getMediaInfo(recordId).collect {
            // With no chapters, one entry keyed only by the record id maps to the record's folder
            // path, or to an empty string if neither folder exists.
            if (it.isEmpty()) {
                val info = MediaInfo(resourceId = recordId)
                findRecordFile(recordId)?.absolutePath?.let { path ->
                    sortedResources[info] = path
                } ?: sortedResources.put(info, "")
            } else {
                it.forEach { chapter ->
                    sortedResources[chapter] = getMediaResourcePath(it, recordId, it.indexOf(chapter))
                }
            }
        }
        emit(sortedResources)
    }

    private suspend fun getMediaResourcePath(list: List<MediaInfo>, recordId: String, index: Int): String {
        // The chapter's ocsResourceId file inside the record's cache or download folder wins;
        // findChapterFile does not check that the file itself exists, so that is checked here.
        findChapterFile(if (list.size > index) list[index] else list.last())?.let { file ->
            if (file.exists()) return file.absolutePath
        }

        // Falls back to the whole record folder, but only if it lists at least one entry.
        findRecordFile(recordId)?.let { file ->
            if (file.exists() && file.list()?.isNotEmpty() == true) return file.absolutePath
        }
        return getMediaResourceUrl(list, recordId, index)
    }

    private suspend fun getMediaResourceUrl(
        list: List<MediaInfo>,
        recordId: String,
        index: Int,
    ): String {
        val loanInfo = velvitroRepository.getLoanAllInfo(recordId)
        val chapter = if (index >= list.size) list.last() else list[index]
        val fileId = chapter.ocsResourceId

        // A url needs both a non-empty ocsResourceId and loan info; for example a free video loan
        // gives a format of VIDEO_FREE, and an encrypted audio one gives AUDIO_ENCRYPTED.
        return if (fileId.isNotEmpty() && loanInfo != null) {
            "${loanInfo.playbackUrl}&ocsResourceId=$fileId&format=${if (loanInfo.isVideo) "VIDEO" else "AUDIO"}${
                if (loanInfo.isFree
                ) "_FREE" else "_ENCRYPTED"
            }"
        } else {
            ""
        }
    }

    private fun findChapterFile(mediaInfo: MediaInfo): File? {
        val cacheFile = File(velvitroRepository.getCacheDirectory(), mediaInfo.resourceId)
        val downloadFile = File(velvitroRepository.getDownloadDirectory(), mediaInfo.resourceId)
        return when {
            // The cache folder is checked before the download folder, so a cached copy takes
            // priority.
            cacheFile.exists() -> File(cacheFile, mediaInfo.ocsResourceId)
            downloadFile.exists() -> File(downloadFile, mediaInfo.ocsResourceId)
            else -> null
        }
    }

    private fun findRecordFile(recordId: String): File? {
        val tempFile = File(velvitroRepository.getCacheDirectory(), recordId)
        val finalFile = File(velvitroRepository.getDownloadDirectory(), recordId)
        return when {
            tempFile.exists() -> tempFile
            finalFile.exists() -> finalFile
            else -> null
        }
    }
}
