/*
 * Builds a ChallengesMainViewModel for Koin by resolving all four of its constructor arguments
 * from the calling scope.
 */
package app.di

import velvitro.reader_kotlin.ui.challenges.viewmodels.ChallengesMainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChallengesMainViewModelDefinition :
    Function2<Scope, ParametersHolder, ChallengesMainViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChallengesMainViewModel {
        // Each get() takes its type from the constructor slot it fills, so reordering the
        // constructor's parameters needs no change here.
        return ChallengesMainViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
