package onboarding

import aj.g_2
import app.repository.OnboardingRepository
import responses.OnboardingResponse

class GetTutorResponsesUseCase(
    private val onboardingRepository: OnboardingRepository
) {
    /**
     * Passes the repository's responses straight through without any transformation applied.
     */
    fun getTutorResponses(): g_2<List<OnboardingResponse>> {
        return onboardingRepository.fetchResponses()
    }
}
