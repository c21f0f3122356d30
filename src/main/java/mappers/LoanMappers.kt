package mappers

import app.download2.DownloadState
import app.loan.DownloadState as LoanDownloadState
import app.loan.LoanRecord
import app.response2.CheckoutResponse
import interests.Record2
import loans.LoanUi
import velvitro.reader.library.model.dao.enums.BookInfoFormat

/**
 * A loan as the shelf shows it; a loan whose files are whole on the device is Done, one being
 * downloaded is Loading, one whose download failed is Error.
 */
fun LoanRecord.toBookFormatRecord() = LoanUi(
    id = checkoutId,
    recordId = recordId,
    cover = cover,
    title = title,
    authorName = author,
    renewed = renewed,
    renewable = renewable,
    startDate = startTime,
    endDate = endTime,
    issueDate = issueDate,
    returnable = returnable,
    downloadStateUi = when (val state = availability) {
        LoanDownloadState.Queued, LoanDownloadState.Finished -> DownloadState.Done(cacheKey, checkoutId, elapsedTime)
        is LoanDownloadState.DownloadingAll -> DownloadState.Loading(cacheKey)
        is LoanDownloadState.DownloadError -> DownloadState.Error(cacheKey, app.download2.DownloadError.UnknownError, state.message)
        else -> DownloadState.Idle
    },
    rssRhId = rssRhId,
    isLearningExperience = isLearningExperience,
    learningExperienceId = learningExperienceId,
    iconId = iconId,
).apply {
    format = BookInfoFormat(if (specialFormat.isEmpty()) this@toBookFormatRecord.format else "${this@toBookFormatRecord.format}#$specialFormat")
    returnDate = endTime
    progress = this@toBookFormatRecord.progress ?: 0
    lastUsed = dateLastUsed ?: 0L
    size = elapsedTime
}

/**
 * A free title as the checkout the shelf keeps for it: it is no loan, so it has no id or dates.
 */
fun mapToRecordDto(record: Record2) = CheckoutResponse(
    recordId = record.recordId,
    title = record.title,
    author = record.author,
    coverURL = record.coverImageUrl,
    downloadUrl = record.externalLink,
    format = record.formats.joinToString(" "),
    specialFormat = record.specialFormat,
    originalImageUrl = record.originalImageUrl,
    learningExperienceId = record.learningExperienceId,
    iconId = record.iconId
)

fun mapToRecordEntity(checkout: CheckoutResponse): LoanRecord = checkout.toRecordEntity()
