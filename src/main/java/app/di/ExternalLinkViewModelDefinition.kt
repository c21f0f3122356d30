/*
 * Builds an ExternalLinkViewModel from three dependencies resolved by type from the Koin scope,
 * ignoring any parameters supplied at injection.
 */
package app.di

import velvitro.reader_kotlin.utils.openmanager.viewmodel.ExternalLinkViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ExternalLinkViewModelDefinition: Function2<Scope, ParametersHolder, ExternalLinkViewModel> =
    { scope, _ ->
        ExternalLinkViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
