/*
 * Hands the caller's response list unchanged to the repository's sendResponses and returns the
 * resulting Flow<Unit> for the caller to collect.
 */
package onboarding

import kotlinx.coroutines.flow.Flow
import app.repository.OnboardingRepository
import responses.OnboardingResponse

class SaveTutorResponsesUseCase(
    private val repository: OnboardingRepository
) {
    fun saveTutorResponses(responses: List<OnboardingResponse>): Flow<Unit> {
        return repository.sendResponses(responses)
    }
}
