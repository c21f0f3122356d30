/*
 * Builds a DeactivateViewModel for Koin, resolving its six constructor dependencies from the scope
 * by type.
 */
package app.di

import velvitro.reader_kotlin.ui.welretor.viewmodel.DeactivateViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object DeactivateViewModelDefinition :
  ((Scope, ParametersHolder) -> DeactivateViewModel) {
  /**
   * The arguments are resolved left to right, and Koin throws if any required type has no
   * definition.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): DeactivateViewModel =
    DeactivateViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
