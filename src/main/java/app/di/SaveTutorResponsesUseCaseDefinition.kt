/*
 * Builds a SaveTutorResponsesUseCase backed by OnboardingRepository, which it resolves from the
 * Koin scope.
 */
package app.di

import onboarding.SaveTutorResponsesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.OnboardingRepository

/**
 * Factory definition for SaveTutorResponsesUseCase
 */
object SaveTutorResponsesUseCaseDefinition : Function2<Scope, ParametersHolder, SaveTutorResponsesUseCase> {
    /**
     * GetOnboardingStatusUseCaseDefinition resolves the same OnboardingRepository type. The
     * call-time parameters are not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveTutorResponsesUseCase = SaveTutorResponsesUseCase(
        repository = scope.get<OnboardingRepository>()
    )
}
