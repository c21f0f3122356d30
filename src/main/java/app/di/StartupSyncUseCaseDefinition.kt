/*
 * Builds the StartupSyncUseCase for Koin, injecting the StatisticsRepository that the scope
 * resolves by type.
 */
package app.di

import app.repository.StatisticsRepository
import app.startup.usecase.StartupSyncUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StartupSyncUseCaseDefinition : Function2<Scope, ParametersHolder, StartupSyncUseCase> {
  /**
   * This resolves the same repository type that GetStatisticsDefinition uses to build its use
   * case.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): StartupSyncUseCase = StartupSyncUseCase(p1.get<StatisticsRepository>())
}
