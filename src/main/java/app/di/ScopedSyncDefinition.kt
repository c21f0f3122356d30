package app.di

import io.GetFollowedUserListsUseCase
import org.koin.core.scope.Scope

internal object ScopedSyncDefinition :
  ((Scope, tx.a_2) -> GetFollowedUserListsUseCase) {
  /**
   * Each call resolves one dependency by type; parameters are ignored.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): GetFollowedUserListsUseCase =
    GetFollowedUserListsUseCase(scope.get())
}
