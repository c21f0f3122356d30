package app.di

import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsLatestUseViewModel
import org.koin.core.scope.Scope

internal object StatisticsLatestUseViewModelDefinition :
  ((Scope, tx.a_2) -> StatisticsLatestUseViewModel) {
  /**
   * Pulls a single dependency from scope; parameters are not consulted.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): StatisticsLatestUseViewModel =
    StatisticsLatestUseViewModel(scope.get())
}
