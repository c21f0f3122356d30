/*
 * Builds a RankingsViewModel from a UI dispatcher and a loan status use case, both resolved by
 * type via get().
 */
package app.di

import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingsViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object RankingsViewModelDefinition {
    fun Scope.invoke(it: ParametersHolder): RankingsViewModel = RankingsViewModel(uiDispatcher = get(), getLoanStatusUseCase = get())
}
