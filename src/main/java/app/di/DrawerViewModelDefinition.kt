/*
 * Builds a DrawerViewModel for Koin from six scope-resolved dependencies and one boolean resource.
 */
package app.di

import es.velvitro.pichincha.R
import velvitro.reader_kotlin.ui.main.drawer.DrawerViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DrawerViewModelDefinition : (Scope, ParametersHolder) -> DrawerViewModel {
    /**
     * The last argument is the showIntroductionOnMenu boolean, read from the application's
     * resources on every call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DrawerViewModel = DrawerViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.androidApplication().baseContext.resources.getBoolean(R.bool.showIntroductionOnMenu),
    )
}
