package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetItemById

internal object ScopedTokenDefinition : ((Scope, tx.a_2) -> GetItemById) {
  /**
   * Creates a new GetItemById per call from a single scope lookup.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): GetItemById =
    GetItemById(scope.get())
}
