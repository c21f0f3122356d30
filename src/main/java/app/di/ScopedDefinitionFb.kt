package app.di

import usecase.GetRecordTimestampsUseCase

/**
 * One scope.get() result feeds GetRecordTimestampsUseCase; the object itself holds no state.
 */
internal object ScopedDefinitionFb : (wx.a_2, tx.a_2) -> GetRecordTimestampsUseCase {
  override fun invoke(
    scope: wx.a_2,
    parameters: tx.a_2
  ): GetRecordTimestampsUseCase = GetRecordTimestampsUseCase(scope.get())
}
