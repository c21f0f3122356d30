/*
 * Koin definition that builds a GetUserNameUseCase from its only dependency, resolved from the
 * scope by inferred type; parameters is unused.
 */
package app.di

import reader.usecases.GetUserNameUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionE8 : (Scope, ParametersHolder) -> GetUserNameUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetUserNameUseCase =
    GetUserNameUseCase(scope.get())
}
