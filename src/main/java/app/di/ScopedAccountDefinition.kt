package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase

internal object ScopedAccountDefinition : ((Scope, tx.a_2) -> GetLoanStatusUseCase) {
  /**
   * Builds GetLoanStatusUseCase from scope alone; parameters never affect the result.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): GetLoanStatusUseCase =
    GetLoanStatusUseCase(scope.get())
}
