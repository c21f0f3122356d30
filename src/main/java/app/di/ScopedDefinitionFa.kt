package app.di

import holds.HoldStatus

/**
 * Builds HoldStatus on each call; the argument type is inferred from its constructor.
 */
internal object ScopedDefinitionFa : (wx.a_2, tx.a_2) -> HoldStatus {
  override fun invoke(scope: wx.a_2, parameters: tx.a_2): HoldStatus =
    HoldStatus(scope.get())
}
