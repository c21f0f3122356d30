/*
 * Carries the same counts as Download, with its type named id.
 */
package app.gamification.report

import app.gamification.Download

data class ReportCategory(
    val id: Download.ReportType,
    val value: Int,
    val amount: Int,
    val subtotal: Int
)
