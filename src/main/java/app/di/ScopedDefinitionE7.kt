package app.di

import records.Footer

/**
 * Footer here is records.Footer, a different class from the io.Footer in ScopedDefinitionF8.
 */
internal object ScopedDefinitionE7 : (wx.a_2, tx.a_2) -> Footer {
  override fun invoke(
    scope: wx.a_2,
    parameters: tx.a_2
  ): Footer =
    Footer(scope.get())
}
