package app.di

import app.util.loadNovelties
import velvitro.reader_kotlin.ui.main.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Seventeen arguments come straight from the scope by type; the eleventh is computed by
 * AppUtils.loadNovelties from a resolved value each time this runs.
 */
val MainViewModelDefinition: Function2<Scope, ParametersHolder, MainViewModel> = { scope, _ ->
    MainViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        loadNovelties(scope.get()),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
