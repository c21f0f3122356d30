/*
 * Builds a StatisticsLatestUseViewModel for Koin, resolving its one constructor dependency from
 * the scope. Every call constructs a fresh view model instance.
 */
package app.di

import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsLatestUseViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object StatisticsLatestUseViewModelDefinition :
  ((Scope, ParametersHolder) -> StatisticsLatestUseViewModel) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): StatisticsLatestUseViewModel =
    StatisticsLatestUseViewModel(scope.get())
}
