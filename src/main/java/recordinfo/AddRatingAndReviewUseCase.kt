package recordinfo

import app.repository.RecordsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

/**
 * Use case for adding a rating and a review to a record.
 *
 * @property repository the [RecordsRepository] used to post rating and reviews.
 */
class AddRatingAndReviewUseCase(private val repository: RecordsRepository) {
    /**
     * Adds a [rating] and a [review] to a record.
     * A zero rating or an empty review is not posted.
     *
     * @param recordId id of the record.
     * @param rating value to rate the record.
     * @param isbn ISBN of the record.
     * @param review message to add on the record.
     * @return a flow used to receive information about the add progress.
     */
    fun addRatingAndReview(
        recordId: String,
        rating: Int,
        isbn: String,
        review: String,
    ): Flow<Result<Unit>> {
        // A zero rating is not posted; flowOf(Unit) still emits once so the combine below can
        // produce a value.
        val rateFlow = if (rating != 0)
            repository.postRecordRate(recordId, rating, isbn)
        else
            flowOf(Unit)
        val reviewFlow = if (review.isNotEmpty())
            repository.postRecordReview(recordId, review)
        else
            flowOf(Unit)
        // combine emits only after both flows have emitted, so success means both posts (or skips)
        // completed a value; an error in either propagates as an exception, not Result.failure.
        return combine(rateFlow, reviewFlow) { _, _ -> Result.success(Unit) }
    }
}
