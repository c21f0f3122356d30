package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetNotificationsByIdsUseCase

internal object ScopedCatalogDefinition :
  ((Scope, tx.a_2) -> GetNotificationsByIdsUseCase) {
  /**
   * The dependency type comes from the constructor signature, not from parameters.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): GetNotificationsByIdsUseCase =
    GetNotificationsByIdsUseCase(scope.get())
}
