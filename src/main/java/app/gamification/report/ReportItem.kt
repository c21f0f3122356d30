/*
 * Holds the same fields as Badge except level and current, and reuses Badge's Recurrence.
 */
package app.gamification.report

import app.gamification.Badge

data class ReportItem(
    val id: String,
    val title: String,
    val description: String,
    val image: String,
    val displayNumber: Int,
    val numberGoal: Int,
    val score: Int,
    val recurrence: Badge.Recurrence
)
