/*
 * Koin definition that builds a SetLocalFileFlagUseCase from its only constructor argument,
 * resolved from the scope by inferred type; parameters is ignored.
 */
package app.di

import app.mediaplayer.SetLocalFileFlagUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionFc : (Scope, ParametersHolder) -> SetLocalFileFlagUseCase {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): SetLocalFileFlagUseCase = SetLocalFileFlagUseCase(scope.get())
}
