/*
 * Builds a GetLoanStatusUseCase for Koin, supplying its single constructor dependency from the
 * scope by parameter type.
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase
import org.koin.core.parameter.ParametersHolder

internal object ScopedUserDefinition : ((Scope, ParametersHolder) -> GetLoanStatusUseCase) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetLoanStatusUseCase =
    GetLoanStatusUseCase(scope.get())
}
