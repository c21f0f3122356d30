/*
 * Builds a JalroDexDetailViewModel from five dependencies, each resolved from the Koin scope by
 * the type at its constructor position; injection parameters are ignored.
 */
package app.di

import velvitro.reader_kotlin.ui.authors.viewmodels.JalroDexDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val JalroDexDetailViewModelDefinition: Function2<Scope, ParametersHolder, JalroDexDetailViewModel> =
    { scope, _ ->
        JalroDexDetailViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
