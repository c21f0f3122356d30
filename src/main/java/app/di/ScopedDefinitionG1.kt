package app.di

import app.events.EventNotifier

/**
 * Holds no state; each call yields a new EventNotifier with one dependency.
 */
internal object ScopedDefinitionG1 : (wx.a_2, tx.a_2) -> EventNotifier {
  override fun invoke(scope: wx.a_2, parameters: tx.a_2): EventNotifier =
    EventNotifier(scope.get())
}
