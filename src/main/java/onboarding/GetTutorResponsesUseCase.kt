/*
 * Passes the repository's fetchResponses flow of onboarding responses straight to callers, with no
 * filtering or mapping.
 */
package onboarding

import kotlinx.coroutines.flow.Flow
import app.repository.OnboardingRepository
import responses.OnboardingResponse

class GetTutorResponsesUseCase(
    private val onboardingRepository: OnboardingRepository
) {
    fun getTutorResponses(): Flow<List<OnboardingResponse>> {
        return onboardingRepository.fetchResponses()
    }
}
