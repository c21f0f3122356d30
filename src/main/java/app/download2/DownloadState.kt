/*
 * States that DownloadRecordService publishes to its flow. Every state but Idle names the loan by
 * its full record id; Done adds the checkout id and a size, and Error adds a DownloadError kind
 * and a message.
 */
package app.download2

sealed class DownloadState {
    object Idle: DownloadState()
    data class Loading(val fullRecordId: String = ""): DownloadState()
    data class Downloading(val fullRecordId: String = "", val progress: Int = 0): DownloadState()
    data class Done(val fullRecordId: String = "", val checkoutId: Int, val size: Long = 0): DownloadState()
    data class Error(val fullRecordId: String = "", val typeError: DownloadError, val error : String =  ""): DownloadState()
    data class Cancelling(val fullRecordId: String = ""): DownloadState()
    data class Cancelled(val fullRecordId: String = ""): DownloadState()
}
