/*
 * Creates a ChallengesHistoryUseCase for Koin, taking its single dependency from the given scope,
 * matched by the constructor parameter type.
 */
package app.di

import challenges.ChallengesHistoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChallengesHistoryUseCaseDefinition : (Scope, ParametersHolder) -> ChallengesHistoryUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChallengesHistoryUseCase =
        ChallengesHistoryUseCase(scope.get())
}
