/*
 * Builds a ResumeRankingViewModel for Koin with two dependencies resolved from the scope. Each
 * scope.get() infers the type it requests from the matching constructor parameter.
 */
package app.di

import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ResumeRankingViewModelDefinition :
  ((Scope, ParametersHolder) -> ResumeRankingViewModel) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ResumeRankingViewModel =
    ResumeRankingViewModel(
        scope.get(),
        scope.get()
    )
}
