package app.di

import reader.usecases.GetThirdFlagUseCase

/**
 * Each invoke returns a distinct GetThirdFlagUseCase built from one scope.get() result.
 */
internal object ScopedDefinitionF5 : (wx.a_2, tx.a_2) -> GetThirdFlagUseCase {
  override fun invoke(scope: wx.a_2, parameters: tx.a_2): GetThirdFlagUseCase =
    GetThirdFlagUseCase(scope.get())
}
