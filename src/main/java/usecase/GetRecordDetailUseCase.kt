/*
 * Fetches one record's item history by id and type, with an optional path, through the history
 * repository.
 */
package usecase

import app.repository.HistoryRepository

class GetRecordDetailUseCase(private val repository: HistoryRepository) {
    fun execute(
        recordId: String,
        type: String,
        pathString: String?
    ) = repository.getItemHistory(recordId, type, pathString)
}
