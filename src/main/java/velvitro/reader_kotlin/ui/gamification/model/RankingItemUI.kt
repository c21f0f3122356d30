/*
 * Display values of one ranking row, built through toRankingUI.
 */
package velvitro.reader_kotlin.ui.gamification.model

data class RankingItemUI(
    val id: Int,
    val name: String,
    val label: String,
    val score: Int,
    val color: String,
    val url: String
)
