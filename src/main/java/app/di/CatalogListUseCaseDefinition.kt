/*
 * Builds a CatalogListUseCase from its single dependency, which is resolved by type from the Koin
 * scope. The parameter holder is ignored.
 */
package app.di

import app.usecase.CatalogListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CatalogListUseCaseDefinition : Function2<Scope, ParametersHolder, CatalogListUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): CatalogListUseCase = CatalogListUseCase(p1.get())
}
