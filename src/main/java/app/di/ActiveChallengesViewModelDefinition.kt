/*
 * Builds an ActiveChallengesViewModel for Koin by filling all six constructor arguments with
 * scope.get(), which resolves each one by its parameter type and throws when nothing matching is
 * registered.
 */
package app.di

import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ActiveChallengesViewModelDefinition : (Scope, ParametersHolder) -> ActiveChallengesViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ActiveChallengesViewModel =
        ActiveChallengesViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
