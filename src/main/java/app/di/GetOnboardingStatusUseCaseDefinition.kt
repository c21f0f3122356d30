/*
 * Builds a GetOnboardingStatusUseCase backed by OnboardingRepository, which it resolves from the
 * Koin scope.
 */
package app.di

import onboarding.GetOnboardingStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.OnboardingRepository

/**
 * Factory definition for GetOnboardingStatusUseCase
 */
object GetOnboardingStatusUseCaseDefinition : Function2<Scope, ParametersHolder, GetOnboardingStatusUseCase> {
    /**
     * SaveTutorResponsesUseCaseDefinition resolves the same unqualified OnboardingRepository type.
     * A missing binding makes Koin throw here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetOnboardingStatusUseCase = GetOnboardingStatusUseCase(
        repository = scope.get<OnboardingRepository>()
    )
}
