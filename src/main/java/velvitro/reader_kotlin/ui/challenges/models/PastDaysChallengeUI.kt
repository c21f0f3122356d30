package velvitro.reader_kotlin.ui.challenges.models

import java.io.Serializable

/**
 * One day of the daily challenge: its date ("yyyy-MM-dd"), whether the goal was reached and the
 * minutes read.
 */
data class PastDaysChallengeUI(val date: String, val completed: Boolean, val minutes: Int = 0) : Serializable
