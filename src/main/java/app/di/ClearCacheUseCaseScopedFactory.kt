/*
 * Supplies Koin with a ClearCacheUseCase built on the repository the current scope resolves, in
 * the scope-and-parameters shape of a Koin definition.
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.ClearCacheUseCase
import org.koin.core.parameter.ParametersHolder

internal object ClearCacheUseCaseScopedFactory : Function2<Scope, ParametersHolder, ClearCacheUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClearCacheUseCase { return ClearCacheUseCase(repository = scope.get()) }
}
