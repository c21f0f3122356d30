/*
 * Builds a CatalogBannerItemViewModel for Koin. Its constructor takes no arguments, so neither the
 * scope nor the parameters are read, and each call yields a new instance.
 */
package app.di

import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogBannerItemViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CatalogBannerItemViewModelDefinition :
  ((Scope, ParametersHolder) -> CatalogBannerItemViewModel) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): CatalogBannerItemViewModel =
    CatalogBannerItemViewModel()
}
