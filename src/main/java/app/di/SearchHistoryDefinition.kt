/*
 * Builds a GetTutorResponsesUseCase with its onboarding repository resolved from the Koin scope
 * via get().
 */
package app.di

import onboarding.GetTutorResponsesUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SearchHistoryDefinition {
    fun Scope.invoke(it: ParametersHolder): GetTutorResponsesUseCase =
        GetTutorResponsesUseCase(onboardingRepository = get())
}
