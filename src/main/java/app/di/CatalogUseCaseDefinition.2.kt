/*
 * Koin definition that creates a CatalogUseCase, resolving its one constructor dependency from the
 * scope by type.
 */
package app.di

import catalog.CatalogUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CatalogUseCaseDefinition : (Scope, ParametersHolder) -> CatalogUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CatalogUseCase =
        CatalogUseCase(scope.get())
}
