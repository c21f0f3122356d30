/*
 * Builds a SplashViewModel from six collaborators resolved from the Koin scope, covering the UI
 * dispatcher, auto-login, pending deeplinks, client update, OTK login update and the refresh-token
 * check.
 */
package app.di

import velvitro.reader_kotlin.ui.splash.viewmodels.SplashViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SplashViewModelDefinition :
    Function2<Scope, ParametersHolder, SplashViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SplashViewModel = SplashViewModel(
        uiDispatcher = p1.get(),
        isPossibleAutoLogin = p1.get(),
        pendingDeeplinking = p1.get(),
        updateAllClient = p1.get(),
        updateLoginOTKUseCase = p1.get(),
        hasRefreshToken = p1.get()
    )
}
