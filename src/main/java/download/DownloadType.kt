package download

/**
 * When a loan is downloaded. The code is what the settings store, and it equals the ordinal, so
 * values()[code] gives the type back.
 */
enum class DownloadType(val code: Int) {
    NEVER(0),
    ALWAYS(1),
    LIMIT_SIZE(2)
}
