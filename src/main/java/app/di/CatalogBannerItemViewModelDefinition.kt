package app.di

import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogBannerItemViewModel
import org.koin.core.scope.Scope

internal object CatalogBannerItemViewModelDefinition :
  ((Scope, tx.a_2) -> CatalogBannerItemViewModel) {
  /**
   * Takes no dependencies, so neither scope nor parameters is used.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): CatalogBannerItemViewModel =
    CatalogBannerItemViewModel()
}
