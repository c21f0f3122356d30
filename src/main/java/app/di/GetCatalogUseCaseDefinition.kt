/*
 * Creates a GetCatalogUseCase for Koin, with its only constructor argument looked up in the scope
 * by type.
 */
package app.di

import catalog.GetCatalogUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetCatalogUseCaseDefinition : (Scope, ParametersHolder) -> GetCatalogUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCatalogUseCase =
        GetCatalogUseCase(scope.get())
}
