/*
 * Builds a UserGroupsListViewModel for Koin, fetching its one constructor dependency from the
 * scope. Koin throws if that type is unregistered.
 */
package app.di

import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsListViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object UserGroupsListViewModelDefinition :
  ((Scope, ParametersHolder) -> UserGroupsListViewModel) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): UserGroupsListViewModel =
    UserGroupsListViewModel(scope.get())
}
