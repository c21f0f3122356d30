/*
 * Pairs a record's title, format and loan period with its optional StatsHistory.
 */
package app.stats.history

data class RecordItemHistory(
    val title: String,
    val loanStart: Long?,
    val loanEnd: Long?,
    val format: String,
    val iconId: String?,
    val ebookTimeReading: Int?,
    val statsHistory: StatsHistory?
)
