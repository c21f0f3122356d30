/*
 * Asks the history repository for the consumption time of the given record ids, using the minimum
 * timestamp.
 */
package usecase

import app.repository.HistoryRepository

class GetRecordTimestampsUseCase(private val repository: HistoryRepository) {
    fun execute(
        recordIds: List<String>,
        timestampMin: Long
    ) = repository.getConsumptionTime(recordIds, timestampMin)
}
