package app.di

import org.koin.core.scope.Scope
import profile.GetProfileUseCase

internal object ScopedProfileDefinition : ((Scope, tx.a_2) -> GetProfileUseCase) {
  /**
   * Resolution fails at invoke time if the scope lacks the needed definition.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): GetProfileUseCase =
    GetProfileUseCase(scope.get())
}
