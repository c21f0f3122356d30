/*
 * Wraps the ranking rows that RankingViewModel unwraps into items.
 */
package velvitro.reader_kotlin.ui.gamification.model

data class RankingUI(
    val items: List<RankingItemUI>
)
