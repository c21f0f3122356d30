/*
 * Kinds of download failure, each a single object, which DownloadState.Error carries to name the
 * cause.
 */
package app.download2

sealed class DownloadError {
    object NetworkError: DownloadError()
    object StorageError: DownloadError()
    object CancelledError: DownloadError()
    object ServerError: DownloadError()
    object TimeoutError: DownloadError()
    object UnknownError: DownloadError()
}
