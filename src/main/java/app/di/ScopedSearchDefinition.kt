package app.di

import org.koin.core.scope.Scope
import reader.usecases.SetPatronsFlag

internal object ScopedSearchDefinition : ((Scope, tx.a_2) -> SetPatronsFlag) {
  /**
   * SetPatronsFlag is built fresh; its argument type selects the scope definition.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): SetPatronsFlag =
    SetPatronsFlag(scope.get())
}
