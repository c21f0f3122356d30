package recordinfo

import app.catalog.Review
import app.repository.RecordsRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case to get the review of a record.
 *
 * @property repository the [RecordsRepository] used to retrieve the review.
 */
class GetReviewUseCase(private val repository: RecordsRepository) {
    /**
     * Retrieves the review of a record.
     *
     * @param recordId id of the record.
     * @param reviewId id of the review.
     * @param vote true if the review is positive (upvote), false otherwise (downvote).
     * @return the flow used to retrieve the review.
     */
    fun getReview(recordId: String, reviewId: String, vote: Boolean): Flow<Review> =
        repository.voteRecordReview(recordId, reviewId, vote)
}
