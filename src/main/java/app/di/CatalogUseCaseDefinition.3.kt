/*
 * Builds a CatalogUseCase whose one dependency is resolved by type from the Koin scope. The
 * parameter holder p2 goes unused.
 */
package app.di

import catalog.CatalogUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CatalogUseCaseDefinition : Function2<Scope, ParametersHolder, CatalogUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CatalogUseCase =
        CatalogUseCase(p1.get())
}
