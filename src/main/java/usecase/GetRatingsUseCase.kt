package usecase

import aj.g_2
import app.repository.HistoryRepository

class GetRatingsUseCase(private val repository: HistoryRepository) {
    /**
     * page and pageSize go straight to getProgress; its result is returned unchanged.
     */
    fun execute(page: Int, pageSize: Int): g_2<HashMap<String, Float>> {
        return repository.getProgress(page, pageSize)
    }
}
