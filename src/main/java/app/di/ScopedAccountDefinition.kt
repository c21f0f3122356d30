/*
 * Builds a GetLoanStatusUseCase for Koin, resolving its one constructor dependency from the scope
 * by the parameter's declared type.
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase
import org.koin.core.parameter.ParametersHolder

internal object ScopedAccountDefinition : ((Scope, ParametersHolder) -> GetLoanStatusUseCase) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetLoanStatusUseCase =
    GetLoanStatusUseCase(scope.get())
}
