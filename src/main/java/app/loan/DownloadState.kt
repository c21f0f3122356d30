/*
 * Closed set of download states; only DownloadError and DownloadingAll carry data, so a when over
 * them can be exhaustive.
 */
package app.loan

sealed class DownloadState {

    object Finished : DownloadState()
    object Canceled : DownloadState()
    data class DownloadError(val type: RecordState, val message: String) : DownloadState()
    object Queued : DownloadState()
    data class DownloadingAll(val contentSize: Long) : DownloadState()
    object Paused : DownloadState()
    object Resuming : DownloadState()
    object Idle : DownloadState()
    object Stopped : DownloadState()
}
