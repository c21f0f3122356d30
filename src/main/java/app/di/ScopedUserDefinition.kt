package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase

internal object ScopedUserDefinition : ((Scope, tx.a_2) -> GetLoanStatusUseCase) {
  /**
   * The result depends only on the scope's contents, never on parameters.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): GetLoanStatusUseCase =
    GetLoanStatusUseCase(scope.get())
}
