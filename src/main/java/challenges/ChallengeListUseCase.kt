package challenges

import app.repository.ChallengesRepository

/**
 * Removes one of the patron's own goals, the daily or the monthly one.
 */
class ChallengeListUseCase(private val repository: ChallengesRepository) {
    fun deletePersonalChallenge(isDaily: Boolean) = repository.deletePersonalChallenge(isDaily)
}
