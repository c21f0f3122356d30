package onboarding

import aj.g_2
import app.repository.OnboardingRepository
import interests.Question

/**
 * Returns the repository's questions unchanged; no filtering or mapping here.
 */
class GetTutorsUseCase(
    private val onboardingRepository: OnboardingRepository
) {
    fun getTutors(): g_2<List<Question>> {
        return onboardingRepository.fetchQuestions()
    }
}
