/*
 * Builds the carousel catalog use case for Koin by injecting the CatalogRepository that the scope
 * resolves.
 */
package app.di

import app.repository.CatalogRepository
import catalog.GetCarrouselCatalogUseCase as CatalogUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CatalogUseCaseDefinition : Function2<Scope, ParametersHolder, CatalogUseCase> {
  /**
   * CatalogUseCase is an import alias for catalog.GetCarrouselCatalogUseCase, so Koin registers it
   * under that type.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): CatalogUseCase = CatalogUseCase(p1.get<CatalogRepository>())
}
