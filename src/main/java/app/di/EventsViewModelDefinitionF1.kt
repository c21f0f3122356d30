/*
 * Koin definition that builds an EventsViewModel the same way as its sibling, with nine
 * scope.get() calls whose types come from the constructor parameters; parameters is never read.
 */
package app.di

import velvitro.reader_kotlin.ui.events.EventsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsViewModelDefinitionF1 : (Scope, ParametersHolder) -> EventsViewModel {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): EventsViewModel = EventsViewModel(
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get()
  )
}
