/*
 * Returns a GetCountUseCase wired to the repository that the Koin scope supplies for its
 * constructor type.
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetCountUseCase
import org.koin.core.parameter.ParametersHolder

internal object GetCountUseCaseFactory : Function2<Scope, ParametersHolder, GetCountUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCountUseCase { return GetCountUseCase(repository = scope.get()) }
}
