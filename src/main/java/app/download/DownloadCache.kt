package app.download

import app.loan.DownloadState
import interests.RootStatus
import interests.ScheduledEvent
import java.io.File

/**
 * Both download and startDownload are suspend functions, so they can only be called from a
 * coroutine; results come back through the DownloadState callback.
 */
interface DownloadCache {
    
    fun isEnabled(): Boolean
    
    fun getCacheDir(): File
    
    fun getName(): String
    
    fun init(owner: String)
    
    fun refresh(): Boolean
    
    fun clearAll()
    
    fun isOnline(): Boolean
    
    fun getDownload(id: String, timeout: Long): DownloadState
    
    fun removeDownload(id: String)
    
    fun getRootDir(): File
    
    fun getSettings(): RootStatus
    
    fun getPreferences(): RootStatus
    
    fun removeTemp()
    
    fun getTempFile(prefix: String): File
    
    fun setListener(listener: ScheduledEvent)
    
    fun updateProgress(kind: Int, id: String, progress: Long)
    
    suspend fun download(
        id: String,
        domain: String,
        subPath: String,
        index: Int,
        total: Long,
        offset: Long,
        resume: Boolean,
        overwrite: Boolean,
        callback: (DownloadState) -> Unit
    )
    
    fun fetchItem(
        id: String,
        progress: Long,
        overwrite: Boolean
    ): DownloadState
    
    fun getLocalPath(url: String): String
    
    fun clearEntry(id: String)
    
    fun updateEntry(id: String, key: String, value: String)
    
    fun insertEntry(id: String, key: String, value: String)
    
    /**
     * Both arguments may be null here, and in deleteEntry, so implementations must accept a null
     * id.
     */
    fun saveEntry(id: String?, name: String?)
    
    fun renameEntry(from: String, to: String)
    
    fun deleteEntry(id: String?)
    
    fun readText(path: String): String
    
    fun isValid(path: String): Boolean
    
    fun deleteFile(path: String)
    
    fun resolvePath(path: String): String
    
    fun getBasePath(): String
    
    fun getFileFor(path: String): File
    
    fun hasPermission(path: String): Boolean
    
    fun moveDownload(id: String, to: String)
    
    fun requestDownload(
        id: String,
        index: Int,
        domain: String,
        format: Int,
        type: Int,
        path: String,
        callback: (DownloadState) -> Unit
    )
    
    suspend fun startDownload(
        id: String,
        domain: String,
        subPath: String,
        index: Int,
        total: Long,
        resume: Boolean,
        callback: (DownloadState) -> Unit
    )

    fun isReady(): Boolean
    
    fun createDownload(id: String, domain: String, index: Long, total: Boolean): DownloadState
    
    fun getUserId(): String
    
    fun isCached(path: String): Boolean
    
    /**
     * The four string arguments are nullable, while param and size are not.
     */
    fun createRecord(id: String?, name: String?, live: String?, user: String?, param: Long, size: Int): DownloadState
}
