/*
 * Builds an IsOnlineUseCase for Koin with its single dependency resolved from the given scope.
 */
package app.di

import org.koin.core.scope.Scope
import usecases.IsOnlineUseCase
import org.koin.core.parameter.ParametersHolder

internal object ScopedLoanDefinition : ((Scope, ParametersHolder) -> IsOnlineUseCase) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): IsOnlineUseCase =
    IsOnlineUseCase(scope.get())
}
