package app.di

import onboarding.GetTutorResponsesUseCase
import org.koin.core.scope.Scope

object SearchHistoryDefinition {
    /**
     * Each call builds a new use case; the repository comes from the receiver scope.
     */
    fun Scope.invoke(it: tx.a_2): GetTutorResponsesUseCase =
        GetTutorResponsesUseCase(onboardingRepository = get())
}
