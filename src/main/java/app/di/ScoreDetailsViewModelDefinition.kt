/*
 * Builds a ScoreDetailsViewModel from two dependencies resolved out of the Koin scope, the
 * uiDispatcher and the loadScoreDetails collaborator, each matched by type.
 */
package app.di

import velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScoreDetailsViewModelDefinition : Function2<Scope, ParametersHolder, ScoreDetailsViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ScoreDetailsViewModel {
        return ScoreDetailsViewModel(
            uiDispatcher = scope.get(),
            loadScoreDetails = scope.get()
        )
    }
}
