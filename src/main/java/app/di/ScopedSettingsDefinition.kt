/*
 * Builds a GetSettingsUseCase for Koin, handing it the single dependency that the scope resolves
 * for its parameter type.
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetSettingsUseCase
import org.koin.core.parameter.ParametersHolder

internal object ScopedSettingsDefinition : ((Scope, ParametersHolder) -> GetSettingsUseCase) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetSettingsUseCase =
    GetSettingsUseCase(scope.get())
}
