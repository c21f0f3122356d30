package app.di

import velvitro.reader_kotlin.ui.events.EventsViewModel

/**
 * Adding or removing an EventsViewModel constructor parameter means adjusting these nine get()
 * calls.
 */
internal object EventsViewModelDefinitionF1 : (wx.a_2, tx.a_2) -> EventsViewModel {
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
