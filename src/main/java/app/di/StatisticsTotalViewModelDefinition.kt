/*
 * Builds a StatisticsTotalViewModel for Koin with a single dependency that the scope resolves from
 * the constructor parameter's declared type.
 */
package app.di

import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object StatisticsTotalViewModelDefinition :
  ((Scope, ParametersHolder) -> StatisticsTotalViewModel) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): StatisticsTotalViewModel =
    StatisticsTotalViewModel(scope.get())
}
