package app.di

import app.search2.PurchaseSuggestionsUseCase

/**
 * Each invoke builds a fresh PurchaseSuggestionsUseCase; scope supplies its single dependency.
 */
internal object FactoryDefinitionE4 : (wx.a_2, tx.a_2) -> PurchaseSuggestionsUseCase {
  override fun invoke(
    scope: wx.a_2,
    parameters: tx.a_2,
  ): PurchaseSuggestionsUseCase = PurchaseSuggestionsUseCase(scope.get())
}
