/*
 * Supplies Koin with a new ChallengesUseCase whose only constructor argument is looked up in the
 * scope by type.
 */
package app.di

import challenges.ChallengesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChallengesUseCaseDefinition : (Scope, ParametersHolder) -> ChallengesUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChallengesUseCase =
        ChallengesUseCase(scope.get())
}
