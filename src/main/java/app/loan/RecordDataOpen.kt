/*
 * Carries the locations for opening a record; each string defaults to empty, so callers may supply
 * any subset.
 */
package app.loan

data class RecordDataOpen(
    val redirectUrl: String = "",
    val pathFile: String = "",
    val nubePlayerUrl: String = "",
)
