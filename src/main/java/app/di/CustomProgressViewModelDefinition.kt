/*
 * Returns a fresh CustomProgressViewModel built with no arguments, so this definition needs
 * nothing registered in the Koin scope.
 */
package app.di

import velvitro.reader_kotlin.ui.custom.viewmodel.CustomProgressViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CustomProgressViewModelDefinition : (Scope, ParametersHolder) -> CustomProgressViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CustomProgressViewModel = CustomProgressViewModel()
}
