/*
 * Builds a GetPersonalChallengesUseCase whose one constructor dependency Koin resolves by its
 * declared type from the calling scope.
 */
package app.di

import challenges.usecases.GetPersonalChallengesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedGetPersonalChallengesUseCaseDefinition : Function2<Scope, ParametersHolder, GetPersonalChallengesUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetPersonalChallengesUseCase {
        return GetPersonalChallengesUseCase(scope.get())
    }
}
