/*
 * Koin definition that builds a CustomBottomListsDialogViewModel from two dependencies resolved
 * from the scope, each by its inferred constructor parameter type; the passed parameters are
 * ignored.
 */
package app.di

import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomBottomListsDialogViewModelDefinitionF9 : (Scope, ParametersHolder) -> CustomBottomListsDialogViewModel {
  override fun invoke(
      scope: Scope,
      parameters: ParametersHolder,
  ): CustomBottomListsDialogViewModel = CustomBottomListsDialogViewModel(scope.get(), scope.get())
}
