package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetHoldsListUseCase

internal object ScopedPreferenceDefinition : ((Scope, tx.a_2) -> GetHoldsListUseCase) {
  /**
   * GetHoldsListUseCase gets its one dependency from scope by type.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): GetHoldsListUseCase =
    GetHoldsListUseCase(scope.get())
}
