/*
 * Creates a RankingViewModel whose only constructor argument, the uiDispatcher, is resolved from
 * the Koin scope by its declared type.
 */
package app.di

import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RankingViewModelDefinition : Function2<Scope, ParametersHolder, RankingViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): RankingViewModel {
        return RankingViewModel(
            uiDispatcher = scope.get()
        )
    }
}
