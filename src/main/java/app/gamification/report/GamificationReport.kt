/*
 * An id paired with the ReportItem entries kept under it.
 */
package app.gamification.report

data class GamificationReport(
    val id: String,
    val items: List<ReportItem>
)
