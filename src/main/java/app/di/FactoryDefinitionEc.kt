package app.di

import settings.IsSessionActive

/**
 * IsSessionActive is constructed on every invoke from one value that scope provides.
 */
internal object FactoryDefinitionEc : (wx.a_2, tx.a_2) -> IsSessionActive {
  override fun invoke(scope: wx.a_2, parameters: tx.a_2): IsSessionActive =
    IsSessionActive(scope.get())
}
