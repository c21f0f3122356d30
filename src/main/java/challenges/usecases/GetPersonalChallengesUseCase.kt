package challenges.usecases

import app.repository.ChallengesRepository

/**
 * The patron's own goals, daily and monthly; each is null while not set.
 */
class GetPersonalChallengesUseCase(private val repository: ChallengesRepository) {
    operator fun invoke() = repository.getPersonalChallengesActive()
}
