/*
 * Koin definition that builds a GetRatingsUseCase from its single dependency, resolved from the
 * scope by inferred type; parameters is ignored.
 */
package app.di

import usecase.GetRatingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionEb : (Scope, ParametersHolder) -> GetRatingsUseCase {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): GetRatingsUseCase = GetRatingsUseCase(scope.get())
}
