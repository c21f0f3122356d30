package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetSettingsUseCase

internal object ScopedSettingsDefinition : ((Scope, tx.a_2) -> GetSettingsUseCase) {
  /**
   * Returns a new instance each time; the parameters argument is unused.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): GetSettingsUseCase =
    GetSettingsUseCase(scope.get())
}
