package app.di

import reader.usecases.GetUserNameUseCase

/**
 * Holds no state; every call constructs a new GetUserNameUseCase from one scope.get() value.
 */
internal object ScopedDefinitionE8 : (wx.a_2, tx.a_2) -> GetUserNameUseCase {
  override fun invoke(scope: wx.a_2, parameters: tx.a_2): GetUserNameUseCase =
    GetUserNameUseCase(scope.get())
}
