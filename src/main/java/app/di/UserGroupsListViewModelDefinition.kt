package app.di

import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsListViewModel
import org.koin.core.scope.Scope

internal object UserGroupsListViewModelDefinition :
  ((Scope, tx.a_2) -> UserGroupsListViewModel) {
  /**
   * Each invocation constructs a new view model; parameters are unused.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): UserGroupsListViewModel =
    UserGroupsListViewModel(scope.get())
}
