/*
 * Koin definition that builds an IsReadyUseCase from one dependency resolved from the scope by
 * inferred type; parameters is unused.
 */
package app.di

import usecases.IsReadyUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionEa : (Scope, ParametersHolder) -> IsReadyUseCase {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): IsReadyUseCase = IsReadyUseCase(scope.get())
}
