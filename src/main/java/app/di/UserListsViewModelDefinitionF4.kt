/*
 * Koin definition that builds a UserListsViewModel from its single dependency, resolved from the
 * scope by the inferred constructor parameter type; parameters is ignored.
 */
package app.di

import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserListsViewModelDefinitionF4 : (Scope, ParametersHolder) -> UserListsViewModel {
  override fun invoke(
      scope: Scope,
      parameters: ParametersHolder,
  ): UserListsViewModel = UserListsViewModel(scope.get())
}
