package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetUserNameUseCase

internal object ScopedNotificationDefinition : ((Scope, tx.a_2) -> GetUserNameUseCase) {
  /**
   * Builds GetUserNameUseCase from one scoped dependency; parameters are ignored.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): GetUserNameUseCase =
    GetUserNameUseCase(scope.get())
}
