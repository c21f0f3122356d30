/*
 * Supplies Koin with a GetClientLibraryUseCase, whose single constructor argument is fetched from
 * the scope and matched by its declared type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetClientLibraryUseCase

object GetClientLibraryUseCaseDefinition : (Scope, ParametersHolder) -> GetClientLibraryUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetClientLibraryUseCase = GetClientLibraryUseCase(scope.get())
}
