/*
 * Stores a list of opened resources through the repository as one comma-joined string, inside a
 * cold Flow that does nothing until it is collected.
 */
package app.usecase.rateandrecommend

import app.repository.RateAndRecommendRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

internal class SetResourcesOpened(
    private val rateAndRecommendRepository: RateAndRecommendRepository
) {

    operator fun invoke(
        resourcesOpened: List<String>,
        isOpened: Boolean = false,
    ): Flow<Unit> = flow {
        // For example, ["a", "b"] becomes "a,b"; commas inside items are not escaped.
        val resourcesOpenedComposed = resourcesOpened.joinToString(",")
        // Runs the repository call to completion; nothing is emitted downstream.
        rateAndRecommendRepository.setResourcesOpened(resourcesOpenedComposed, isOpened).collect()
    }

}
