/*
 * Builds a ChallengeListUseCase from one dependency resolved by type from the Koin scope. The
 * parameter holder is ignored.
 */
package app.di

import challenges.ChallengeListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChallengeListUseCaseDefinition : Function2<Scope, ParametersHolder, ChallengeListUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ChallengeListUseCase = ChallengeListUseCase(p1.get())
}
