package velvitro.reader_kotlin.ui.challenges.models

/**
 * The daily goal: minutes read today against the goal, and the past days.
 */
data class DailyChallengeUI(
    val title: String,
    val current: Int,
    val total: Int,
    val days: List<PastDaysChallengeUI>
)
