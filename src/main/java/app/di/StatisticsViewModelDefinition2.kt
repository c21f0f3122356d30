/*
 * Builds a StatisticsViewModel by resolving all five of its constructor arguments from the calling
 * scope.
 */
package app.di

import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatisticsViewModelDefinition2 :
    Function2<Scope, ParametersHolder, StatisticsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): StatisticsViewModel {
        // Each get() infers its type from the constructor slot. If any type lacks a definition,
        // creation throws.
        return StatisticsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
