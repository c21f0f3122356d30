package challenges

import app.repository.ChallengesRepository

/**
 * A page of the challenges that have ended.
 */
class ChallengesHistoryUseCase(private val repository: ChallengesRepository) {
    fun getHistory(page: Int, size: Int) = repository.getChallengesHistory(page, size)
}
