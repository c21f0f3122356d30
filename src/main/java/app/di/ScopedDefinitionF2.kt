package app.di

import records.RecordAvailability

/**
 * RecordAvailability's sole constructor parameter type decides what get() is asked for.
 */
internal object ScopedDefinitionF2 : (wx.a_2, tx.a_2) -> RecordAvailability {
  override fun invoke(scope: wx.a_2, parameters: tx.a_2): RecordAvailability =
    RecordAvailability(scope.get())
}
