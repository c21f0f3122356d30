package onboarding

import aj.g_2
import app.repository.OnboardingRepository
import responses.OnboardingResponse

class SaveTutorResponsesUseCase(
    private val repository: OnboardingRepository
) {
    /**
     * Sends the whole list in one repository call; returns Unit.
     */
    fun saveTutorResponses(responses: List<OnboardingResponse>): g_2<Unit> {
        return repository.sendResponses(responses)
    }
}
