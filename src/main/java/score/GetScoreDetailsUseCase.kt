package score

import app.repository.VelvitroRepository
import gamification.GamificationUseCase

/**
 * The patron's points by kind of action, in a month ("yyyy-MM") or, with no month, since joining.
 */
class GetScoreDetailsUseCase(private val startupRepository: VelvitroRepository) {
    operator fun invoke(month: String?) = startupRepository.getScoreDetails(month ?: GamificationUseCase.ALL_TIME)
}
