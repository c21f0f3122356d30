package app.di

import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel
import org.koin.core.scope.Scope

internal object HoldsViewModelDefinition :
  ((Scope, tx.a_2) -> HoldsViewModel) {
  /**
   * Each of the five arguments is resolved by its constructor parameter type.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): HoldsViewModel =
    HoldsViewModel(
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get()
    )
}
