package gamification

import app.repository.VelvitroRepository

/**
 * The rankings and the patron's points, for the summary of the gamification section and the
 * explanation of how points are earned.
 */
class GamificationUseCase(private val repository: VelvitroRepository) {

    /**
     * Both periods' rankings, by group.
     */
    fun getRanking() = repository.getRanking(null)

    /**
     * The points each kind of action is worth, with the patron's count since joining.
     */
    fun getScoreDetails() = repository.getScoreDetails(ALL_TIME)

    companion object {
        const val ALL_TIME = "all"
    }
}
