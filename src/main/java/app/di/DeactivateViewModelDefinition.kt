package app.di

import velvitro.reader_kotlin.ui.welretor.viewmodel.DeactivateViewModel
import org.koin.core.scope.Scope

internal object DeactivateViewModelDefinition :
  ((Scope, tx.a_2) -> DeactivateViewModel) {
  /**
   * Six arguments, each resolved by its constructor parameter type; a missing one throws.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): DeactivateViewModel =
    DeactivateViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
