package app.di

import velvitro.reader_kotlin.ui.recommend.viewmodels.RecommendViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecommendViewModelDefinition : Function2<Scope, ParametersHolder, RecommendViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): RecommendViewModel {

        // Four dependencies resolved by type; slots sharing a type get the same unqualified Koin
        // definition.
        return RecommendViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
