package app.di

import org.koin.core.scope.Scope
import usecases.IsOnlineUseCase

internal object ScopedLoanDefinition : ((Scope, tx.a_2) -> IsOnlineUseCase) {
  /**
   * The constructor argument type decides which scope definition is resolved.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): IsOnlineUseCase =
    IsOnlineUseCase(scope.get())
}
