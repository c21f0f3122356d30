package app.di

import bookshelf2.RecordFlagUseCase
import org.koin.core.scope.Scope

internal object ScopedBookmarkDefinition : ((Scope, tx.a_2) -> RecordFlagUseCase) {
  /**
   * Returns a new RecordFlagUseCase per invocation; parameters play no role.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): RecordFlagUseCase =
    RecordFlagUseCase(scope.get())
}
