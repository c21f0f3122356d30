package app.di

import onboarding.GetTutorsUseCase
import org.koin.core.scope.Scope

object SearchServiceDefinition {
    /**
     * The onboarding repository must be resolvable from this scope, or get() throws.
     */
    fun Scope.invoke(it: tx.a_2): GetTutorsUseCase = GetTutorsUseCase(onboardingRepository = get())
}
