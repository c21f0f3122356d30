package app.di

import recordinfo.GetRecordItemsPageUseCase

/**
 * The get() target type comes from the constructor parameter, not an explicit type argument.
 */
internal object ScopedDefinitionE9 : (wx.a_2, tx.a_2) -> GetRecordItemsPageUseCase {
  override fun invoke(
    scope: wx.a_2,
    parameters: tx.a_2,
  ): GetRecordItemsPageUseCase =
    GetRecordItemsPageUseCase(scope.get())
}
