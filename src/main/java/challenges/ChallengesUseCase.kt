package challenges

import app.repository.ChallengesRepository

/**
 * The library's active challenges: those for every patron and those assigned to the patron's
 * group.
 */
class ChallengesUseCase(private val repository: ChallengesRepository) {
    fun getAdminChallenges() = repository.getAdminChallengesActive()
}
