package rateandrecommend

import app.repository.RateAndRecommendRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Counts one more app start for the rate (isRate) or the recommend prompt, and emits whether the
 * prompt is due: the patron has not turned it down or taken it, the app is not already rated, and
 * the app has started at least [APP_STARTS] times since the count last began.
 */
class RateAndRecommendStatusUseCase(
    private val rateAndRecommendRepository: RateAndRecommendRepository
) {

    companion object {
        const val APP_STARTS = 5
    }

    operator fun invoke(isRate: Boolean): Flow<Boolean> = flow {
        val wanted = if (isRate) {
            rateAndRecommendRepository.getUserWantsToRateApp().first() && !rateAndRecommendRepository.isRatedLocally()
        } else {
            rateAndRecommendRepository.getUserWantsToRecommendApp().first()
        }
        val appStarts = rateAndRecommendRepository.getAppStarts(isRate).first() + 1
        rateAndRecommendRepository.setAppStarts(appStarts, isRate).collect()
        emit(wanted && appStarts >= APP_STARTS)
    }
}
