/*
 * Koin definition that builds a GetThirdFlagUseCase from its only dependency, resolved from the
 * scope by inferred type; parameters is never read.
 */
package app.di

import reader.usecases.GetThirdFlagUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionF5 : (Scope, ParametersHolder) -> GetThirdFlagUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetThirdFlagUseCase =
    GetThirdFlagUseCase(scope.get())
}
