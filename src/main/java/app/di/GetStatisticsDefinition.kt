/*
 * Builds the GetStatistics use case for Koin from the StatisticsRepository that the scope
 * resolves.
 */
package app.di

import app.repository.StatisticsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import statistics.GetStatistics

internal object GetStatisticsDefinition : Function2<Scope, ParametersHolder, GetStatistics> {
  /**
   * StatisticsViewModelDefinition later resolves this same GetStatistics type as one of its
   * constructor arguments.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): GetStatistics = GetStatistics(p1.get<StatisticsRepository>())
}
