package app.di

import org.koin.core.scope.Scope
import reading.ReaderUseCase

internal object ScopedReaderDefinition : ((Scope, tx.a_2) -> ReaderUseCase) {
  /**
   * If the scope has no matching definition, this invoke throws.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): ReaderUseCase =
    ReaderUseCase(scope.get())
}
