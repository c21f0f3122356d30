/*
 * Builds a GetFollowedUserListsUseCase for Koin, taking its one dependency from the scope. Koin
 * throws if that type is unregistered.
 */
package app.di

import io.GetFollowedUserListsUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ScopedSyncDefinition :
  ((Scope, ParametersHolder) -> GetFollowedUserListsUseCase) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetFollowedUserListsUseCase =
    GetFollowedUserListsUseCase(scope.get())
}
