package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase

/**
 * Builds a new GetLoanStatusUseCase per call; parameters are ignored.
 */
internal object ScopedSessionDefinition : ((Scope, tx.a_2) -> GetLoanStatusUseCase) {
  override fun invoke(scope: Scope, parameters: tx.a_2): GetLoanStatusUseCase =
    GetLoanStatusUseCase(scope.get())
}
