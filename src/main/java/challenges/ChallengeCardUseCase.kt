package challenges

import app.repository.ChallengesRepository

/**
 * Sets the patron's own goals, or changes them (edit): minutes a day, or titles a month.
 */
class ChallengeCardUseCase(private val repository: ChallengesRepository) {
    fun setDailyChallenge(minutes: Int, edit: Boolean) = repository.addDailyChallenge(minutes, edit)

    fun setMonthlyChallenge(titles: Int, edit: Boolean) = repository.addMonthChallenge(titles, edit)
}
