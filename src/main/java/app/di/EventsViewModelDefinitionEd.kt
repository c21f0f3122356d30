package app.di

import velvitro.reader_kotlin.ui.events.EventsViewModel

/**
 * Nine get() calls, one per constructor parameter; each call's type is inferred from its position.
 */
internal object EventsViewModelDefinitionEd : (wx.a_2, tx.a_2) -> EventsViewModel {
  override fun invoke(
    scope: wx.a_2,
    parameters: tx.a_2,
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
