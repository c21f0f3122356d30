/*
 * Builds a ChangePasswordViewModel from three scope-resolved dependencies, matched by each
 * constructor parameter's type; a missing binding makes creation throw.
 */
package app.di

import velvitro.reader_kotlin.ui.changepassword.viewmodels.ChangePasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ChangePasswordViewModelDefinition: Function2<Scope, ParametersHolder, ChangePasswordViewModel> =
    { scope, _ ->
        ChangePasswordViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
