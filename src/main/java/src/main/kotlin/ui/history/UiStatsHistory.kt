/*
 * Carries reading statistics for one title, mostly nullable, with isTypeLastAccess as its only
 * mutable flag, defaulting to false.
 */
package ui.history

import velvitro.reader.library.model.dao.enums.BookInfoFormat

data class UiStatsHistory(
    val title: String,
    val bookInfoFormat:BookInfoFormat,
    val dateStart: Long?,
    val dateEnd: Long?,
    val learningTime: Int?,
    val ebookTimeReading: Int?,
    val pagesRead: Int?,
    val pagesPerHour: Double?,
    var isTypeLastAccess: Boolean = false
)
