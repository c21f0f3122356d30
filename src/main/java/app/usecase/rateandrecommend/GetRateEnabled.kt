/*
 * Passes the user's wish to rate the app to the repository and returns the repository's Flow
 * unchanged.
 */
package app.usecase.rateandrecommend

import app.repository.RateAndRecommendRepository
import kotlinx.coroutines.flow.Flow

class GetRateEnabled(
    private val rateAndRecommendRepository: RateAndRecommendRepository
) {
    fun execute(
        isEnabled: Boolean,
    ): Flow<Unit> =
        rateAndRecommendRepository.setUserWantsToRateApp(isEnabled)

}
