/*
 * Builds a CareerPlanViewModel from eight dependencies, each resolved from the Koin scope by the
 * type at its constructor position; injection parameters are ignored.
 */
package app.di

import velvitro.reader_kotlin.ui.careerplan.CareerPlanViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CareerPlanViewModelDefinition: Function2<Scope, ParametersHolder, CareerPlanViewModel> =
    { scope, _ ->
        CareerPlanViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
