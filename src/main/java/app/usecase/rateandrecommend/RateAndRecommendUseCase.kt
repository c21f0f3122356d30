package app.usecase.rateandrecommend

import app.repository.RateAndRecommendRepository
import kotlinx.coroutines.flow.Flow

/**
 * "Remind me later": the rate (isRate) or recommend prompt's count of app starts begins again.
 */
class RateAndRecommendUseCase(
    private val rateAndRecommendRepository: RateAndRecommendRepository
) {
    operator fun invoke(isRate: Boolean): Flow<Unit> =
        rateAndRecommendRepository.setAppStarts(0, isRate)
}
