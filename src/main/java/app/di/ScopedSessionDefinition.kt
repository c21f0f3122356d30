/*
 * Builds a GetLoanStatusUseCase for Koin. Each invocation creates a new instance whose one
 * dependency is resolved from the scope.
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase
import org.koin.core.parameter.ParametersHolder

internal object ScopedSessionDefinition : ((Scope, ParametersHolder) -> GetLoanStatusUseCase) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetLoanStatusUseCase =
    GetLoanStatusUseCase(scope.get())
}
