/*
 * A type string paired with the Badge list kept under it.
 */
package app.gamification

data class ReportBundle(
    val type: String,
    val badges: List<Badge>
)
