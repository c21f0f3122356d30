package recordinfo

import app.repository.VelvitroRepository
import app.repository.RecordsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Use case for retrieving the updatable information about a record.
 *
 * @property repository the [RecordsRepository] used to retrieve the information about a record.
 * @property velvitroRepository the [VelvitroRepository] used to retrieve information about loans.
 */
class GetRecordUpdatableInfoUseCase(
    private val repository: RecordsRepository,
    private val velvitroRepository: VelvitroRepository,
) {
    /**
     * Retrieves updatable information about a record.
     *
     * @param recordId id of the record.
     * @param isbn ISBN of the record.
     * @param availableIssueDates list of all the available issue dates for periodicals.
     * @return a flow used to retrieve information about a record.
     */
    fun getUpdatableInfo(
        recordId: String,
        isbn: String,
        availableIssueDates: List<String>
    ): Flow<RecordUpdatableInfo> {
        // max() compares the strings, so the greatest one in string order is used; it throws on an
        // empty list, so an empty issue date is passed instead.
        val issueDate = if (availableIssueDates.isNotEmpty())
            availableIssueDates.max() else ""
        val loanRecordFlow = velvitroRepository.getLoanRecords(recordId, issueDate)
        val ratingFlow = repository.getRecordRating(recordId, isbn)
        val reviewFlow = repository.getRecordReviews(recordId)
        // Nothing is emitted until all three flows have emitted once; after that, any change in
        // one re-emits with the latest value of each.
        return combine(loanRecordFlow, ratingFlow, reviewFlow) { loanRecord, rating, reviews ->
            RecordUpdatableInfo(loanRecord, rating, reviews)
        }
    }
}
