package app.challenges

import app.config.BannerSlide

/**
 * A challenge set by the library; startTime and endTime are in epoch milliseconds. The catalog
 * shows an active one among its banner slides.
 */
data class AdminChallenges(
    val title: String,
    val status: String,
    val current: Int,
    val total: Int,
    val startTime: Long,
    val endTime: Long,
    val titles: List<TitlesChallenge>?,
    val description: String,
    val isActive: Boolean,
    val isFinished: Boolean
) : BannerSlide
