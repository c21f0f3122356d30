/*
 * Builds an OnboardingFlagUseCase with its repository resolved by type from the Koin scope. The
 * return type is inferred from the expression body.
 */
package app.di

import app.startup.usecase.OnboardingFlagUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnboardingFlagUseCaseDefinition :
    Function2<Scope, ParametersHolder, OnboardingFlagUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = OnboardingFlagUseCase(repository = p1.get())
}
