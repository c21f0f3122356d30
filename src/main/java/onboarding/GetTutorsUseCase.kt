/*
 * getTutors returns the repository's fetchQuestions flow as is, so its items are Question objects.
 */
package onboarding

import kotlinx.coroutines.flow.Flow
import app.repository.OnboardingRepository
import interests.Question

class GetTutorsUseCase(
    private val onboardingRepository: OnboardingRepository
) {
    fun getTutors(): Flow<List<Question>> {
        return onboardingRepository.fetchQuestions()
    }
}
