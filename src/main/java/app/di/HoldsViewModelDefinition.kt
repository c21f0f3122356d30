/*
 * Builds a HoldsViewModel for Koin, filling its five constructor arguments from the scope, each
 * resolved by the type of its parameter.
 */
package app.di

import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object HoldsViewModelDefinition :
  ((Scope, ParametersHolder) -> HoldsViewModel) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): HoldsViewModel =
    HoldsViewModel(
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get()
    )
}
