package app.di

import usecase.GetRecordInfoUseCase

/**
 * Constructs GetRecordInfoUseCase anew on each call from one value in scope.
 */
internal object FactoryDefinitionF3 : (wx.a_2, tx.a_2) -> GetRecordInfoUseCase {
  override fun invoke(
    scope: wx.a_2,
    parameters: tx.a_2,
  ): GetRecordInfoUseCase = GetRecordInfoUseCase(scope.get())
}
