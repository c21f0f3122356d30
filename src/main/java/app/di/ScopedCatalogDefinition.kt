/*
 * Builds a GetNotificationsByIdsUseCase for Koin. Its one dependency is looked up in the scope,
 * which throws if no definition matches.
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetNotificationsByIdsUseCase
import org.koin.core.parameter.ParametersHolder

internal object ScopedCatalogDefinition :
  ((Scope, ParametersHolder) -> GetNotificationsByIdsUseCase) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetNotificationsByIdsUseCase =
    GetNotificationsByIdsUseCase(scope.get())
}
