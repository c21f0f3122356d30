package app.di

import io.Footer

/**
 * Footer here is io.Footer, not the records.Footer built by ScopedDefinitionE7.
 */
internal object ScopedDefinitionF8 : (wx.a_2, tx.a_2) -> Footer {
  override fun invoke(
      scope: wx.a_2,
      parameters: tx.a_2
  ): Footer =
    Footer(scope.get())
}
