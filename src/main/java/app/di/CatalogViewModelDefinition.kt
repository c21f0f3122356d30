package app.di

import kotlin.jvm.functions.Function2
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CatalogViewModelDefinition : Function2<Scope, ParametersHolder, CatalogViewModel> {
  /**
   * Five dependencies are resolved by the types of CatalogViewModel's constructor parameters.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): CatalogViewModel = CatalogViewModel(p1.get(), p1.get(), p1.get(), p1.get(), p1.get())
}
