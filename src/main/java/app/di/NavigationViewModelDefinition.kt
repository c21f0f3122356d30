/*
 * Creates a NavigationViewModel for Koin with its single constructor argument resolved from the
 * scope, and Koin throws if no matching definition exists.
 */
package app.di

import velvitro.reader_kotlin.ui.commons.viewmodel.NavigationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NavigationViewModelDefinition : (Scope, ParametersHolder) -> NavigationViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): NavigationViewModel =
        NavigationViewModel(scope.get())
}
