/*
 * Forwards whether the user wants to recommend the app to the repository and returns its Flow as
 * given.
 */
package app.usecase.rateandrecommend

import app.repository.RateAndRecommendRepository
import kotlinx.coroutines.flow.Flow

class GetRecommendEnabled(
    private val rateAndRecommendRepository: RateAndRecommendRepository
) {

    fun execute(
        isEnabled: Boolean,
    ): Flow<Unit> =
        rateAndRecommendRepository.setUserWantsToRecommendApp(isEnabled)

}
