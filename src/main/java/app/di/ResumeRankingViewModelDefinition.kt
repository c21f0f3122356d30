package app.di

import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel
import org.koin.core.scope.Scope

internal object ResumeRankingViewModelDefinition :
  ((Scope, tx.a_2) -> ResumeRankingViewModel) {
  /**
   * Both arguments resolve by their declared parameter types, not by position in scope.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): ResumeRankingViewModel =
    ResumeRankingViewModel(
        scope.get(),
        scope.get()
    )
}
