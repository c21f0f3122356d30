package app.di

import catalog.CatalogSearchUseCase
import catalog.CatalogSortUseCase
import catalog.CatalogUseCase
import catalogcache.CatalogCacheUseCase
import common.GetCurrentLanguageCodeUseCase
import kotlin.jvm.functions.Function2
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CatalogViewModelDefinition : Function2<Scope, ParametersHolder, CatalogViewModel> {
  /**
   * Five use cases are resolved by type and passed positionally, so the order must match
   * CatalogViewModel's constructor parameters.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): CatalogViewModel = CatalogViewModel(p1.get<CatalogUseCase>(), p1.get<CatalogSearchUseCase>(), p1.get<CatalogSortUseCase>(), p1.get<GetCurrentLanguageCodeUseCase>(), p1.get<CatalogCacheUseCase>())
}
