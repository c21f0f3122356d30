/*
 * Builds a MissingDataViewModel for Koin from two dependencies that scope.get() resolves by the
 * constructor's parameter types, in the constructor's own order.
 */
package app.di

import velvitro.reader_kotlin.ui.missingData.MissingDataViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MissingDataViewModelDefinition : (Scope, ParametersHolder) -> MissingDataViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MissingDataViewModel =
        MissingDataViewModel(
            scope.get(),
            scope.get()
        )
}
