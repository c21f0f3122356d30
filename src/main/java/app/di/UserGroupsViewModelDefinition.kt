package app.di

import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsViewModel
import org.koin.core.scope.Scope

internal object UserGroupsViewModelDefinition :
  ((Scope, tx.a_2) -> UserGroupsViewModel) {
  /**
   * Resolves the single dependency from scope by type; parameters go unused.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): UserGroupsViewModel =
    UserGroupsViewModel(scope.get())
}
