package app.di

import velvitro.reader_kotlin.ui.splash.viewmodels.SplashViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SplashViewModelDefinition :
    Function2<Scope, ParametersHolder, SplashViewModel> {
    /**
     * Six collaborators are resolved by type; named arguments protect against constructor
     * reordering.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): SplashViewModel = SplashViewModel(
        hasMigrationCandidate = p1.get(),
        addLibraryByMigrationUseCase = p1.get(),
        functionFlagUseCase = p1.get(),
        getUserInfoUseCase = p1.get(),
        startAppUseCase = p1.get(),
        catalogUseCase = p1.get()
    )
}
