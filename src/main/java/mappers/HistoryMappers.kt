package mappers

import app.stats.history.RecordHistory
import app.stats.history.RecordItemHistory
import ui.history.UiRecordHistory
import ui.history.UiStatsHistory
import velvitro.reader.library.model.dao.enums.BookInfoFormat

/**
 * A row of the loan history; progress is the percentage read or listened, null when unknown.
 */
fun RecordHistory.toBookDisplay(progress: Float?) = UiRecordHistory(
    recordId = recordId.orEmpty(),
    title = title.orEmpty(),
    cover = cover.orEmpty(),
    bookInfoFormat = BookInfoFormat(format.orEmpty()),
    author = author.orEmpty(),
    progress = progress?.toInt(),
    issueDate = issueDate.orEmpty(),
    rssRhId = rssRhId.orEmpty(),
    type = type.orEmpty(),
    availability = availability,
    urlCertificate = urlCertificate,
    container = container,
    learningExperience = learningExperience,
    isCompleted = isCompleted,
    parentRecordId = parentRecordId.orEmpty()
)

/**
 * The statistics of one title of the history. The end date is the last access when one is known,
 * else the loan's end.
 */
fun RecordItemHistory.toStatsHistory() = UiStatsHistory(
    title = title,
    bookInfoFormat = BookInfoFormat(format),
    dateStart = statsHistory?.firstAccess ?: loanStart,
    dateEnd = statsHistory?.lastAccess ?: loanEnd,
    learningTime = statsHistory?.learningTime,
    ebookTimeReading = ebookTimeReading,
    pagesRead = statsHistory?.pagesRead,
    pagesPerHour = statsHistory?.pagesPerHour
).apply { isTypeLastAccess = statsHistory?.lastAccess != null }
