package app.holds

import velvitro.reader.library.model.dao.enums.BookInfoFormat

/**
 * A hold as the holds list shows it. itemId is the periodical item the hold is on, or empty;
 * date is the day the status refers to (available until, expired on, accepted on) in
 * milliseconds, or null; waitingDays is the expected wait of a waiting hold.
 */
data class UiHold(
    val id: String,
    val holdId: String,
    val recordId: String,
    val itemId: String,
    val status: HoldStatus?,
    val title: String,
    val author: String,
    val coverUrl: String,
    val format: BookInfoFormat,
    val date: Long?,
    val waitingDays: Int
)
