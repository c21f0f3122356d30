/*
 * Builds a GetScoreDetailsUseCase from the startup repository that the Koin scope returns for that
 * parameter's type.
 */
package app.di

import org.koin.core.scope.Scope
import score.GetScoreDetailsUseCase
import org.koin.core.parameter.ParametersHolder

internal object GetScoreDetailsUseCaseScopedFactory : Function2<Scope, ParametersHolder, GetScoreDetailsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetScoreDetailsUseCase { return GetScoreDetailsUseCase(startupRepository = scope.get()) }
}
