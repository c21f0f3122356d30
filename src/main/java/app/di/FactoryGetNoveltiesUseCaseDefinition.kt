/*
 * Builds a GetNoveltiesUseCase whose single constructor dependency Koin resolves by type from the
 * calling scope.
 */
package app.di

import app.usecase2.GetNoveltiesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryGetNoveltiesUseCaseDefinition : Function2<Scope, ParametersHolder, GetNoveltiesUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetNoveltiesUseCase {
        return GetNoveltiesUseCase(scope.get())
    }
}
