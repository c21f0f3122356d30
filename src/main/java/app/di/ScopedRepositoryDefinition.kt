package app.di

import org.koin.core.scope.Scope
import reader.usecases.SetValueUseCase

internal object ScopedRepositoryDefinition : ((Scope, tx.a_2) -> SetValueUseCase) {
  /**
   * Every call yields a fresh SetValueUseCase; parameters are never read.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): SetValueUseCase =
    SetValueUseCase(scope.get())
}
