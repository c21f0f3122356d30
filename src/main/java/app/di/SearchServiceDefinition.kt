/*
 * Builds a GetTutorsUseCase whose onboarding repository is resolved from the Koin scope.
 */
package app.di

import onboarding.GetTutorsUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SearchServiceDefinition {
    fun Scope.invoke(it: ParametersHolder): GetTutorsUseCase = GetTutorsUseCase(onboardingRepository = get())
}
