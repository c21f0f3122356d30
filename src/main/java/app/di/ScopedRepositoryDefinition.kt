/*
 * Builds a SetValueUseCase for Koin. Its sole constructor dependency comes from the scope,
 * resolved by parameter type.
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.SetValueUseCase
import org.koin.core.parameter.ParametersHolder

internal object ScopedRepositoryDefinition : ((Scope, ParametersHolder) -> SetValueUseCase) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SetValueUseCase =
    SetValueUseCase(scope.get())
}
