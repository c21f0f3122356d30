/*
 * Koin definition that builds a SaveLoanRecordUseCase from its single constructor argument,
 * resolved from the scope by inferred type; runtime parameters are ignored.
 */
package app.di

import app.usecases.SaveLoanRecordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionF6 : (Scope, ParametersHolder) -> SaveLoanRecordUseCase {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): SaveLoanRecordUseCase = SaveLoanRecordUseCase(scope.get())
}
