/*
 * Requests a paged history list from the history repository, using page and limit.
 */
package usecase

import app.repository.HistoryRepository

class GetRankingUseCase(private val repository: HistoryRepository) {
    fun execute(page: Int, limit: Int) = repository.getHistoryList(page, limit)
}
