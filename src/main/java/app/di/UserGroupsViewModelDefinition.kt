/*
 * Builds a UserGroupsViewModel for Koin by resolving its single constructor dependency from the
 * scope at invocation time.
 */
package app.di

import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object UserGroupsViewModelDefinition :
  ((Scope, ParametersHolder) -> UserGroupsViewModel) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): UserGroupsViewModel =
    UserGroupsViewModel(scope.get())
}
