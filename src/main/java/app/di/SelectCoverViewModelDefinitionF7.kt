/*
 * Koin definition that builds a SelectCoverViewModel from its single dependency, resolved from the
 * scope by the inferred constructor parameter type; the passed parameters are unused.
 */
package app.di

import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectCoverViewModelDefinitionF7 : (Scope, ParametersHolder) -> SelectCoverViewModel {
  override fun invoke(
      scope: Scope,
      parameters: ParametersHolder,
  ): SelectCoverViewModel = SelectCoverViewModel(scope.get())
}
