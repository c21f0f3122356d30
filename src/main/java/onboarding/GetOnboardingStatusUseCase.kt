/*
 * Exposes the repository's skipResponses flow as the onboarding status, handing it to callers
 * unchanged.
 */
package onboarding

import kotlinx.coroutines.flow.Flow
import app.repository.OnboardingRepository

class GetOnboardingStatusUseCase(
    private val repository: OnboardingRepository
) {
    fun getOnboardingStatus(): Flow<Unit> {
        return repository.skipResponses()
    }
}
