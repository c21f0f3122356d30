/*
 * Builds a MoreViewModel from six dependencies resolved from the scope and the
 * showIntroductionOnMenu boolean resource.
 */
package app.di

import es.velvitro.pichincha.R
import velvitro.reader_kotlin.ui.more.viewmodels.MoreViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MoreViewModelDefinition : Function2<Scope, ParametersHolder, MoreViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MoreViewModel {
        // The resource boolean must stay the last argument. The six get() calls are matched to the
        // constructor slots by type.
        return MoreViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.androidApplication().baseContext.resources.getBoolean(R.bool.showIntroductionOnMenu)
        )
    }
}
