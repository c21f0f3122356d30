/*
 * Builds a PointsMoreInformationViewModel from a UI dispatcher and a gamification use case, both
 * resolved from the Koin scope.
 */
package app.di

import velvitro.reader_kotlin.ui.gamification.viewmodels.PointsMoreInformationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for PointsMoreInformationViewModel
 */
object PointsMoreInformationViewModelDefinition : Function2<Scope, ParametersHolder, PointsMoreInformationViewModel> {
    /**
     * Both types are inferred from the constructor parameters. If uiDispatcher cannot be resolved,
     * Koin throws before the use case is looked up.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PointsMoreInformationViewModel = PointsMoreInformationViewModel(
        uiDispatcher = scope.get(),
        getGamificationUseCase = scope.get()
    )
}
