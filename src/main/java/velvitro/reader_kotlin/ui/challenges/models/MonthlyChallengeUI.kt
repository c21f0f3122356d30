package velvitro.reader_kotlin.ui.challenges.models

/**
 * The monthly goal: titles finished this month against the goal.
 */
data class MonthlyChallengeUI(
    val name: String,
    val current: Int,
    val total: Int,
    val goal: Int,
    val titles: List<TitlesChallengeUI>
)
