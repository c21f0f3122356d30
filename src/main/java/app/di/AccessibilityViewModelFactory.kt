/*
 * Builds an AccessibilityViewModel whose footer is looked up by type in the Koin scope running
 * this definition, at each call to invoke.
 */
package app.di

import velvitro.reader_kotlin.ui.accessibility.AccessibilityViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object AccessibilityViewModelFactory : Function2<Scope, ParametersHolder, AccessibilityViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccessibilityViewModel { return AccessibilityViewModel(footer = scope.get()) }
}
