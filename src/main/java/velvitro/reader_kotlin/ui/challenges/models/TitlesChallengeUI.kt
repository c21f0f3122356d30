package velvitro.reader_kotlin.ui.challenges.models

import java.io.Serializable

/**
 * A title that counts towards a challenge.
 */
data class TitlesChallengeUI(
    val id: String,
    val title: String,
    val cover: String,
    val authors: String,
    val subtitle: String,
    val category: String
) : Serializable
