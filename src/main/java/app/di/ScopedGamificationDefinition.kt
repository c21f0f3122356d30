package app.di

import gamification.GamificationUseCase
import org.koin.core.scope.Scope

internal object ScopedGamificationDefinition : ((Scope, tx.a_2) -> GamificationUseCase) {
  /**
   * Construction touches only the scope; the parameters argument is never read.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): GamificationUseCase =
    GamificationUseCase(scope.get())
}
