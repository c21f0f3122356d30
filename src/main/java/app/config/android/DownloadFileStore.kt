package app.config.android

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import app.download.DownloadCache
import app.download2.DownloadRecordService
import app.loan.DownloadState
import app.loan.RecordState
import app.security.AesDecryptor
import app.utils.PictureFiles
import appearance.Footer
import androidx.core.content.ContextCompat
import filters.PatternFileFilter
import interests.RootStatus
import interests.ScheduledEvent
import io.audioengine.mobile.AudioEngine
import io.audioengine.mobile.LogLevel
import logging.Logger
import network.NetworkUtils
import java.io.File
import java.io.FileFilter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import velvitro.reader.utils.alarms.Alarm
import velvitro.reader.utils.glide.GlideHelper

/**
 * Maps record ids onto files under the PictureFiles locations (downloads, audios, videos, covers
 * and temp), asks downloadRecordService to queue and track transfers, and schedules or cancels
 * Alarm broadcasts through AlarmManager. Both alarm methods build their PendingIntent with
 * pendingIntentFlags so that one request code always refers to the same alarm.
 */
class DownloadFileStore(
    private val context: Context,
    private val alarmManager: AlarmManager,
    private val downloadRecordService: DownloadRecordService,
    private val networkUtils: NetworkUtils
) : DownloadCache {

    /**
     * Kept as an object so getSize can pass it straight to Sequence.filter, which drops
     * directories from the walk.
     */
    private object IsFileFunction : (File) -> Boolean {
        override fun invoke(file: File): Boolean = file.isFile
    }

    private object FileLengthFunction : (File) -> Long {
        override fun invoke(file: File): Long = file.length()
    }

    @SuppressLint("HardwareIds")
    override fun getUserId(): String = try {
            // Any exception, including the one from !! when the secure setting is null, falls
            // through to the fixed fallback string.
            Settings.Secure.getString(context.contentResolver, "android_id")!!
        } catch (e: Exception) {
            "not searched"
        }

    /**
     * Only reads fixed Build markers in the product, display and manufacturer strings; no network
     * state is consulted.
     */
    override val isOnline: Boolean
        get() = Build.PRODUCT.contains("FOCUS") ||
                Build.DISPLAY.contains("OFRead") ||
                Build.MANUFACTURER.contains("Boyue")

    // Being able to start "su" means the device is rooted
    override fun checkSuCommand(): RootStatus = try {
            // exec throws when no su binary can be started, which gives NOT_ROOTED; when it
            // starts, the process is destroyed at once because only the successful start is
            // checked.
            val process = Runtime.getRuntime().exec("su")
            try {
                process?.destroy()
            } catch (ignored: Exception) {
            }
            RootStatus.CAN_EXECUTE_COMMAND_SU
        } catch (e: Exception) {
            RootStatus.NOT_ROOTED
        }

    override fun getName(): String {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // Avoids repeating the maker, e.g. manufacturer "Acme" and model "Acme X1" gives "Acme
            // X1", while manufacturer "acme" and model "X1" gives "Acme X1". The startsWith check
            // is case-sensitive.
            return if (model.startsWith(manufacturer)) {
                model.replaceFirstChar { it.titlecase() }
            } else {
                manufacturer.replaceFirstChar { it.titlecase() } + " " + model
            }
        }

    /**
     * Checks only this single fixed path, not other su managers.
     */
    override fun checkSuperUserApps(): RootStatus = if (File("/system/app/Superuser.apk").exists()) RootStatus.SUPER_USER_APP_ROOTED else RootStatus.NOT_ROOTED

    override fun isEnabled(): Boolean = Footer.getMode() == 2

    override val isReady: Boolean
        get() = networkUtils.isReady()

    override val hasPermission: Boolean
        get() = networkUtils.hasPermission()

    override val rootDir: File
        get() = PictureFiles.getApplicationLocationAudios()

    override val cacheDir: File
        get() = PictureFiles.getApplicationLocationVideos()

    /**
     * Built fresh on each read as eight digits (year, month, day) in the default locale, so its
     * value changes at midnight.
     */
    override val basePath: String
        get() {
            return SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        }

    override fun resolvePath(fileName: String): String {
        return File(PictureFiles.getApplicationLocationDownloads(), fileName).absolutePath
    }

    override fun removeDownload(fullRecordId: String) {
        // The default clearDirectory flag is true, so the record folder and everything under it
        // are removed.
        deleteFile(File(PictureFiles.getApplicationLocationAudios(), fullRecordId))
    }

    override fun storeMetadata(fullRecordId: String, audioBookContentId: String, licenseId: String) {
        // Despite its name, forwards to deleteAudiobook with the same three ids.
        downloadRecordService.deleteAudiobook(fullRecordId, audioBookContentId, licenseId)
    }

    override fun refresh() {
        PictureFiles.refreshLocations()
    }

    override fun clearEntry(contentId: String) {
        val file = File(PictureFiles.getApplicationLocationAudios(), contentId)
        // A missing entry is only logged; nothing is thrown.
        if (!file.exists()) {
            Logger.instance.d("Download QuaneRel Events File = " + file.absolutePath)
        } else {
            deleteFile(file)
        }
    }

    override fun createRecord(fullRecordId: String, streamId: String, url: String, fileName: String, fileSize: Long, priority: Int): DownloadState {
        val file = File(PictureFiles.getApplicationLocationDownloads(), fileName)
        // An existing parent means a stale file may be present, so it is removed before the new
        // transfer; otherwise the folder tree is created.
        if (file.parentFile?.exists() == true) {
            deleteFile(file, false)
        } else {
            file.parentFile?.mkdirs()
        }
        // For example, "r1" with stream "s2" gives "r1_s2", and an empty stream id leaves "r1".
        val fullId = if (streamId.isNotEmpty()) "${fullRecordId}_$streamId" else fullRecordId
        return downloadRecordService.download(fullId, url, file)
    }

    override fun isValid(filePath: String): Boolean {
        return File(filePath).exists()
    }

    override fun setListener(reminder: ScheduledEvent) {
        val intent = Intent(context, Alarm::class.java)
        // Must match the component and request code used in updateProgress. Intent extras take no
        // part in PendingIntent matching, so this cancels an alarm that was set with extras.
        val pendingIntent =
            PendingIntent.getBroadcast(context, reminder.id, intent, pendingIntentFlags)
        (context.getSystemService("alarm") as AlarmManager).cancel(pendingIntent)
        // The reminder is marked disabled only after the cancel call has been made.
        reminder.enabled = false
    }

    override fun saveEntry(recordId: String, coverImageUrl: String) {
        GlideHelper.getInstance().downloadAndSave(recordId, coverImageUrl)
    }

    override fun deleteEntry(fullRecordId: String) {
        deleteFile(File(PictureFiles.getApplicationLocationVideos(), fullRecordId))
    }

    override fun renameEntry(recordId: String, coverImageUrl: String) {
        // Takes the text after the last dot, or "" when there is none, which then falls back to
        // "jpg". For example, ".../a.png" with record "b7" targets covers/b7.png.
        var extension: String = coverImageUrl.substringAfterLast('.', "")
        var fileExtension = extension

        val targetFile = File(
            "${PictureFiles.getApplicationLocationCovers()}${File.separator}${recordId}.${fileExtension.ifEmpty { "jpg" }}"
        )

        val coverFile = targetFile
        // Only deletes the derived cover path; no new file is written here.
        deleteFile(coverFile)
    }

    override fun removeTemp(fullRecordId: String) {
        deleteFile(File(PictureFiles.getApplicationLocationTemp(), fullRecordId))
    }

    override fun getLocalPath(recordId: String): String? {
        // The record id is placed into the regex as it is, so any regex characters in it take
        // effect. The first entry that listFiles returns wins, and listFiles gives no ordering.
        val filter = PatternFileFilter("^$recordId.*")
        val files = PictureFiles.getApplicationLocationCovers().listFiles(filter as FileFilter)
        return if (files.isNullOrEmpty()) null else files[0].absolutePath
    }

    override fun updateEntry(fullRecordId: String, contentId: String, licenseId: String) {
        downloadRecordService.updateRecord(fullRecordId, contentId, licenseId)
    }

    override fun moveDownload(fullRecordId: String, url: String) {
        downloadRecordService.updateUrl(fullRecordId, url)
    }

    override fun isOnline(quaneRelSessionId: String): Boolean {
        // True only when the engine is initialized and its current session id equals the one
        // given.
        return AudioEngine.initialized() && AudioEngine.instance?.sessionId() == quaneRelSessionId
    }


    override fun startDownload(fullRecordId: String, part: Int, contentId: String, chapter: Int, partCount: Int, licenseId: String,
        onState: (DownloadState) -> Unit
    ) {
        downloadRecordService.startDownload(fullRecordId, part, contentId, chapter, partCount, licenseId, onState)
    }

    override suspend fun downloadBook(fullRecordId: String, url: String, fileName: String, threadCount: Int, totalSize: Long, isAudio: Boolean,
        onState: (DownloadState) -> Unit
    ) {
        val tempFile = File(PictureFiles.getApplicationLocationDownloads(), fileName)
        val parentDir = tempFile.parentFile
        // The parent folder is created when missing. When it exists, a non-empty file combined
        // with a URL containing the marker removes downloads/fullRecordId before the transfer is
        // queued.
        if (parentDir?.exists() != true) {
            parentDir?.mkdirs()
        } else if (tempFile.length() > 0 && url.contains("CB_DOWNLOAD")) {
            deleteFile(fullRecordId)
        }
        // totalSize is passed for both size arguments, and isAudio takes the slot that
        // downloadPart fills with overwrite.
        downloadRecordService.enqueue(fullRecordId, url, tempFile, threadCount, totalSize, totalSize, isAudio, onState)
    }

    override suspend fun downloadPart(fullRecordId: String, url: String, fileName: String, threadCount: Int, offset: Long, totalSize: Long, isAudio: Boolean, overwrite: Boolean,
        onState: (DownloadState) -> Unit
    ) {
        // Parts go into a folder named after the record, under audios or videos.
        val dir = if (isAudio) File(PictureFiles.getApplicationLocationAudios(), fullRecordId) else File(PictureFiles.getApplicationLocationVideos(), fullRecordId)
        val file = File(dir, fileName)
        if (dir.parentFile?.exists() != true) {
            dir.parentFile?.mkdirs()
        }
        // The file's parent is dir itself, so this creates the record folder after its parent has
        // been handled.
        if (file.parentFile?.exists() != true) {
            file.parentFile?.mkdirs()
        }
        downloadRecordService.enqueue(fullRecordId, url, file, threadCount, offset, totalSize, overwrite, onState)
    }

    override fun getFileFor(recirdId: String): File {
        return File(PictureFiles.getApplicationLocationDownloads(), recirdId)
    }

    override fun isCached(quaneRelSessionId: String): Boolean {
        // Initializes the engine and resets its download root on every call; the result reflects
        // only whether the engine reports itself initialized afterwards.
        AudioEngine.init(context, quaneRelSessionId, LogLevel.VERBOSE)
        AudioEngine.instance?.downloadEngine?.setDownloadRoot(PictureFiles.getApplicationLocationAudios().absolutePath)
        return AudioEngine.initialized()
    }

    override fun getDownload(fullRecordId: String, expectedSize: Long): DownloadState {
        return resolveFileState(File(PictureFiles.getApplicationLocationDownloads(), fullRecordId), fullRecordId, expectedSize)
    }

    override fun readText(fullRecordId: String): String {
        return File(PictureFiles.getApplicationLocationDownloads(), fullRecordId).absolutePath
    }

    override fun createDownload(fullRecordId: String, fileName: String?, expectedSize: Long, isAudio: Boolean): DownloadState {
        // When fileName is null, the record id itself names the file or folder.
        val file = if (isAudio) File(PictureFiles.getApplicationLocationAudios(), fileName ?: fullRecordId) else File(PictureFiles.getApplicationLocationVideos(), fileName ?: fullRecordId)
        val size = getSize(file)
        // Sizes are summed across the whole tree. With expected 1000, size 400 gives
        // DownloadingAll(1000) while the service is downloading and Resuming when it is not; 1000
        // or more gives Queued; a missing path or size 0 gives Resuming. An expected size of 0
        // makes any non-empty tree Queued.
        return when {
            !file.exists() || size == 0L -> DownloadState.Resuming
            size >= expectedSize -> DownloadState.Queued
            downloadRecordService.isDownloading(fullRecordId) -> DownloadState.DownloadingAll(expectedSize)
            else -> DownloadState.Resuming
        }
    }

    override fun fetchItem(fullRecordId: String, expectedLength: Long, acceptUnknownSize: Boolean): DownloadState {
        val file = File(PictureFiles.getApplicationLocationDownloads(), fullRecordId)
        // With an unknown length that is accepted, existence alone counts as Queued, even for an
        // empty file.
        return if (file.exists() && expectedLength == 0L && acceptUnknownSize) {
            DownloadState.Queued
        } else {
            resolveFileState(file, fullRecordId, expectedLength)
        }
    }

    override fun updateProgress(requestCode: Int, title: String, timeMillis: Long) {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeMillis)
        val intent = Intent(context, Alarm::class.java)
        // The extras travel with the broadcast to Alarm. FLAG_UPDATE_CURRENT replaces them when an
        // alarm with the same request code already exists.
        intent.putExtra("intent_notification_description", title)
        intent.putExtra("intent_notification_reminder", true)
        val pendingIntent =
            PendingIntent.getBroadcast(context, requestCode, intent, pendingIntentFlags)
        val systemService = ContextCompat.getSystemService(context, AlarmManager::class.java) as AlarmManager
        // Exact alarms on API 31+ need the user grant, so setAlarmClock is used only when it is
        // present. Otherwise an inexact set is used on API 31+, and setExact below it, both
        // RTC_WAKEUP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && systemService.canScheduleExactAlarms()) {
            systemService.setAlarmClock(
                AlarmManager.AlarmClockInfo(
                    toFutureWeek(calendar.timeInMillis),
                    pendingIntent
                ), pendingIntent
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            systemService.set(AlarmManager.RTC_WAKEUP, toFutureWeek(calendar.timeInMillis), pendingIntent)
        } else {
            systemService.setExact(AlarmManager.RTC_WAKEUP, toFutureWeek(calendar.timeInMillis), pendingIntent)
        }
    }

    override fun getTempFile(path: String): File {
        return File(path)
    }

    override fun clearAll() {
        PictureFiles.clearLocations()
    }

    /**
     * Length must equal expectedSize exactly. With expected 1000 and length 500, it gives
     * DownloadingAll(1000) while downloading, otherwise the file is deleted and
     * DownloadError(Ready, "") is returned. A longer file takes the same path, a match gives
     * Queued, and a missing or empty file gives Resuming.
     */
    private fun resolveFileState(file: File, fullRecordId: String, expectedSize: Long): DownloadState {
        if (file.exists() && file.length() != 0L) {
            if (file.length() != expectedSize) {
                val isDownloading = downloadRecordService.isDownloading(fullRecordId)
                return if (isDownloading) {
                    DownloadState.DownloadingAll(expectedSize)
                } else {
                    deleteFile(file)
                    DownloadState.DownloadError(RecordState.Ready, "")
                }
            }
            return DownloadState.Queued
        }
        return DownloadState.Resuming
    }

    private fun deleteFile(file: File, clearDirectory: Boolean = true) {
        // Children are always cleared first through recursion in clearDirectory; the flag only
        // reaches secureDelete for the item itself.
        clearDirectory(file)
        AesDecryptor.SecureDeleter.secureDelete(file, clearDirectory)
    }

    override fun deleteFile(fullRecordId: String) {
        // Targets only the downloads location and passes false for the item itself.
        val file = File(PictureFiles.getApplicationLocationDownloads(), fullRecordId)
        deleteFile(file, false)
    }

    private fun clearDirectory(file: File) {
        // listFiles returns null for non-directories or on I/O errors, hence the null-safe checks.
        if (file.isDirectory && file.listFiles()?.isNotEmpty() == true) {
            file.listFiles()?.forEach { child ->
                deleteFile(child, false)
            }
        }
    }

    // Total size of all regular files below the given file
    private fun getSize(file: File): Long {
        // The walk includes the root, so a plain file returns its own length and a missing path
        // sums to 0.
        return file.walkTopDown().filter(IsFileFunction).map(FileLengthFunction).sum()
    }

    private val pendingIntentFlags: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // API 31+ requires an explicit mutability flag on PendingIntents; FLAG_UPDATE_CURRENT
            // keeps one alarm per request code with fresh extras.
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

    private fun toFutureWeek(timeMillis: Long): Long {
        // A time equal to or before now is pushed forward by 604800000 ms, which is seven days,
        // and this happens only once. A time more than seven days in the past therefore stays in
        // the past, and one that is one hour past moves six days and 23 hours ahead.
        return if (timeMillis > System.currentTimeMillis()) {
            timeMillis
        } else {
            timeMillis + 604800000
        }
    }
}
