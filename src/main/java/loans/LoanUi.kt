package loans

import app.download2.DownloadState
import velvitro.reader.library.model.dao.enums.BookInfoFormat

/**
 * This class represents a loan (book) in the FE.
 */
data class LoanUi(
    /**
     * Loan ID.
     */
    val id: Int,
    /**
     * Loan record id
     */
    val recordId: String,
    /**
     * Loan cover
     */
    val cover: String,
    /**
     * Loan title
     */
    val title: String,
    /**
     * Loan author name
     */
    val authorName: String,
    /**
     * If the loan has been renewed.
     */
    val renewed: Boolean,
    /**
     * If loan can be renewed.
     */
    val renewable: Boolean,
    /**
     * Loan start date
     */
    val startDate: Long,
    /**
     * Loan end date.
     */
    val endDate: Long,
    /**
     * Issue date of the loan
     */
    val issueDate: String,
    /**
     * Loan is returnable
     */
    val returnable: Boolean,
    /**
     * Download state of the loan
     */
    var downloadStateUi: DownloadState = DownloadState.Idle,
    /**
     * Used on loanKey.
     */
    val rssRhId: String,
    /**
     * If the loan is a learning experience
     */
    var isLearningExperience: Boolean,
    /**
     * Learning experience id
     */
    var learningExperienceId: String,
    /**
     * Icon id
     */
    var iconId: String,
) {
    /**
     * Auxiliary counter for the [LoanUi]
     */
    var renewCount = 0

    /**
     * Auxiliary pending count for the [LoanUi]
     */
    var pendingCount = 0

    /**
     * Helper to track the number of late days for a given loan
     */
    var lateDays = 0

    var dueTime: Long = 0

    /**
     * Loan format, also used by [loanKey]
     */
    var format: BookInfoFormat? = null

    /**
     * Unlike format, this is not used by loanKey.
     */
    var secondaryFormat: BookInfoFormat? = null

    /**
     * Return date for the loan
     */
    var returnDate: Long = 0

    /**
     * If the loan is highlighted
     */
    var highlighted: Boolean = false

    /**
     * If the loan is notified
     */
    var notified: Boolean? = false

    /**
     * Placeholder id of the loan
     */
    var placeholder: String = ""

    /**
     * Reading or listening progress, in percent
     */
    var progress = 0

    /**
     * When the loan was last opened, or 0
     */
    var lastUsed = 0L

    /**
     * Size of the loan's files, in bytes
     */
    var size = 0L

    /**
     * Builds a key that tells loans of the same record apart; record "42" with rssRhId "7" gives
     * "42_7".
     */
    val loanKey: String get() {
        // The record id is combined with the first available discriminator
        return when {
            // Order matters: a non-empty rssRhId wins over issueDate, which wins over the
            // free-format suffix.
            rssRhId.isNotEmpty() -> "${recordId}_${rssRhId}"
            issueDate.isNotEmpty() -> "${recordId}_${issueDate}"
            // A null format counts as not free, so the key falls back to the bare record id.
            format?.isFree() == true -> "${recordId}_FREE"
            else -> "${recordId}"
        }
    }
}
