/*
 * Builds a WhatsNewViewModel by resolving its three constructor arguments by type from the calling
 * scope.
 */
package app.di

import velvitro.reader_kotlin.ui.whatsnew.viewmodels.WhatsNewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WhatsNewViewModelDefinition : Function2<Scope, ParametersHolder, WhatsNewViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): WhatsNewViewModel {
        // Adding a constructor parameter requires another get() here, because the count must
        // match.
        return WhatsNewViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
