package recordinfo

import app.repository.RecordsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Use case to delete a review.
 *
 * @property repository the [RecordsRepository] used to delete the review.
 */
class DeleteReviewUseCase(private val repository: RecordsRepository) {
    /**
     * Deletes a review.
     *
     * @param reviewId id of the review to be deleted.
     * @return a flow used to retrieve information about the delete process.
     */
    fun deleteReview(reviewId: String): Flow<Boolean> =
        repository.deleteRecordReview(reviewId).map { it.id == reviewId }
}
