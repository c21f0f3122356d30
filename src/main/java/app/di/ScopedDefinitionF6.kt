package app.di

import app.usecases.SaveLoanRecordUseCase

/**
 * SaveLoanRecordUseCase gets its single dependency from scope on every invoke.
 */
internal object ScopedDefinitionF6 : (wx.a_2, tx.a_2) -> SaveLoanRecordUseCase {
  override fun invoke(
    scope: wx.a_2,
    parameters: tx.a_2,
  ): SaveLoanRecordUseCase = SaveLoanRecordUseCase(scope.get())
}
