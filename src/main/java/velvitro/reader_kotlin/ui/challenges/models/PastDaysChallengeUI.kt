package velvitro.reader_kotlin.ui.challenges.models

/**
 * One day of the daily challenge; date is in epoch milliseconds.
 */
data class PastDaysChallengeUI(val date: Long, val completed: Boolean)
