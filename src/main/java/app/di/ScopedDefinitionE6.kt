package app.di

import app.usecases.DeleteBookUseCase

/**
 * A new DeleteBookUseCase per call; a constructor change needs matching get() calls.
 */
internal object ScopedDefinitionE6 : (wx.a_2, tx.a_2) -> DeleteBookUseCase {
  override fun invoke(
    scope: wx.a_2,
    parameters: tx.a_2
  ): DeleteBookUseCase = DeleteBookUseCase(scope.get())
}
