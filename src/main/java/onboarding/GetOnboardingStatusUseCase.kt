package onboarding

import aj.g_2
import app.repository.OnboardingRepository

class GetOnboardingStatusUseCase(
    private val repository: OnboardingRepository
) {
    /**
     * Calls skipResponses on the repository; the result carries no status value.
     */
    fun getOnboardingStatus(): g_2<Unit> {
        return repository.skipResponses()
    }
}
