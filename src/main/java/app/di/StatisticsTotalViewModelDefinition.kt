package app.di

import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalViewModel
import org.koin.core.scope.Scope

internal object StatisticsTotalViewModelDefinition :
  ((Scope, tx.a_2) -> StatisticsTotalViewModel) {
  /**
   * Resolves one dependency from scope by type; parameters are unused.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): StatisticsTotalViewModel =
    StatisticsTotalViewModel(scope.get())
}
