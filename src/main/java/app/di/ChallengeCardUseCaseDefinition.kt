/*
 * Builds a ChallengeCardUseCase from one dependency resolved by type from the Koin scope. The
 * parameter holder is ignored.
 */
package app.di

import challenges.ChallengeCardUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChallengeCardUseCaseDefinition : Function2<Scope, ParametersHolder, ChallengeCardUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ChallengeCardUseCase = ChallengeCardUseCase(p1.get())
}
