package app.di

import io.GetRecord

/**
 * The type asked of scope.get() is inferred from GetRecord's single constructor parameter.
 */
internal object ScopedDefinitionE5 : (wx.a_2, tx.a_2) -> GetRecord {
  override fun invoke(scope: wx.a_2, parameters: tx.a_2): GetRecord =
    GetRecord(scope.get())
}
