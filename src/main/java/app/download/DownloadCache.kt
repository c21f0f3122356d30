/*
 * Describes a store for downloaded record content, keyed mostly by fullRecordId, covering lookup,
 * fetching, metadata, removal and file paths, along with root checks and progress reporting.
 * Lookups such as getDownload, fetchItem, createDownload and createRecord hand back a
 * DownloadState directly. startDownload instead reports through its onState callback, as the two
 * suspend downloads do.
 */
package app.download

import app.loan.DownloadState
import interests.RootStatus
import interests.ScheduledEvent
import java.io.File

/**
 * Both downloadBook and downloadPart are suspend functions, so they can only be called from a
 * coroutine; results come back through the DownloadState callback.
 */
interface DownloadCache {
    
    fun isEnabled(): Boolean
    
    val cacheDir: File
    
    fun getName(): String
    
    val isReady: Boolean
    
    fun refresh()
    
    fun clearAll()
    
    val isOnline: Boolean
    
    fun getDownload(fullRecordId: String, expectedSize: Long): DownloadState
    
    fun removeDownload(fullRecordId: String)
    
    val rootDir: File
    
    fun checkSuperUserApps(): RootStatus
    
    fun checkSuCommand(): RootStatus
    
    fun removeTemp(fullRecordId: String)
    
    fun getTempFile(path: String): File
    
    fun setListener(reminder: ScheduledEvent)
    
    fun updateProgress(requestCode: Int, title: String, timeMillis: Long)
    
    suspend fun downloadPart(
        id: String,
        annotation: String,
        ocsResourceId: String,
        checkOutId: Int,
        size: Long,
        elapsedTime: Long,
        isAudio: Boolean,
        isFree: Boolean,
        onStateUpdate: (DownloadState) -> Unit
    )
    
    fun fetchItem(
        fullRecordId: String,
        expectedLength: Long,
        acceptUnknownSize: Boolean
    ): DownloadState
    
    /**
     * The return type is nullable, so callers must handle a resource key with no local path.
     */
    fun getLocalPath(resourceKey: String): String?
    
    fun clearEntry(contentId: String)
    
    fun updateEntry(fullRecordId: String, contentId: String, licenseId: String)
    
    fun storeMetadata(fullRecordId: String, audioBookContentId: String, licenseId: String)
    
    fun saveEntry(recordId: String, coverImageUrl: String)
    
    fun renameEntry(recordId: String, coverImageUrl: String)
    
    fun deleteEntry(fullRecordId: String)
    
    fun readText(fullRecordId: String): String
    
    fun isValid(filePath: String): Boolean
    
    fun deleteFile(fullRecordId: String)
    
    fun resolvePath(fileName: String): String
    
    val basePath: String
    
    fun getFileFor(recirdId: String): File
    
    val hasPermission: Boolean
    
    fun moveDownload(fullRecordId: String, url: String)
    
    suspend fun downloadBook(
        fullRecordId: String,
        url: String,
        fileName: String,
        threadCount: Int,
        totalSize: Long,
        isAudio: Boolean,
        onState: (DownloadState) -> Unit
    )
    
    /**
     * Unlike downloadPart and downloadBook this is not suspend, so it can be called outside a
     * coroutine; it returns Unit and gives its outcome only through onState.
     */
    fun startDownload(
        fullRecordId: String,
        part: Int,
        contentId: String,
        chapter: Int,
        partCount: Int,
        licenseId: String,
        onState: (DownloadState) -> Unit
    )

    /**
     * Shares its name with the isOnline property; Kotlin allows this because a call with an
     * argument and a property read are told apart by syntax.
     */
    fun isOnline(quaneRelSessionId: String): Boolean
    
    /**
     * fileName is nullable here, unlike in downloadBook and createRecord, so callers may pass
     * none.
     */
    fun createDownload(fullRecordId: String, fileName: String?, expectedSize: Long, isAudio: Boolean): DownloadState
    
    fun getUserId(): String
    
    fun isCached(quaneRelSessionId: String): Boolean
    
    fun createRecord(fullRecordId: String, streamId: String, url: String, fileName: String, fileSize: Long, priority: Int): DownloadState
}
