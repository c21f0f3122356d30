/*
 * Lists the states a media download can report, including three error kinds.
 */
package media.download

enum class DownloadState {
    NONE,
    ERROR_NO_WIFI,
    ERROR_NO_INTERNET,
    MEDIA_DOWNLOADING,
    ERROR_UNKNOWN;
}
