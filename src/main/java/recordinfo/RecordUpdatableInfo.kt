package recordinfo

import app.catalog.RecordRating
import app.catalog.Review
import app.loan.LoanRecord

/**
 * Data class representing the updatable information about a record.
 *
 * @property loanRecord information about the loans of the record.
 * @property rating information about the rating of the record.
 * @property reviews list of all the reviews of the record.
 */
data class RecordUpdatableInfo(
    val loanRecord: LoanRecord?,
    val rating: RecordRating,
    val reviews: List<Review>,
)
