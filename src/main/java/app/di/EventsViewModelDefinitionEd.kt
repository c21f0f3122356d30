/*
 * Koin definition that builds an EventsViewModel by resolving all nine constructor arguments from
 * the scope in order, each by the type inferred for that parameter; parameters is unused.
 */
package app.di

import velvitro.reader_kotlin.ui.events.EventsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsViewModelDefinitionEd : (Scope, ParametersHolder) -> EventsViewModel {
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
