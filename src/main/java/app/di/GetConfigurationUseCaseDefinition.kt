/*
 * Builds the startup GetConfigurationUseCase for Koin, injecting the ConfigClientRepository that
 * the scope resolves by type.
 */
package app.di

import app.repository.ConfigClientRepository
import app.startup.usecase.GetConfigurationUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetConfigurationUseCaseDefinition : Function2<Scope, ParametersHolder, GetConfigurationUseCase> {
  /**
   * The configuration use case depends only on this repository; nothing is read from the passed
   * parameters.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): GetConfigurationUseCase = GetConfigurationUseCase(p1.get<ConfigClientRepository>())
}
