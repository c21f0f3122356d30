/*
 * Creates a CustomAlertViewModel with no dependencies, so neither the scope nor the injection
 * parameters are used.
 */
package app.di

import velvitro.reader_kotlin.ui.custom.viewmodel.CustomAlertViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CustomAlertViewModelDefinition: Function2<Scope, ParametersHolder, CustomAlertViewModel> =
    { scope, _ ->
        CustomAlertViewModel()
    }
