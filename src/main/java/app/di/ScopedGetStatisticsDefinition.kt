/*
 * Builds a GetStatistics use case, resolving its single constructor dependency by type from the
 * calling scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import statistics.usecases.GetStatistics

internal object ScopedGetStatisticsDefinition: Function2<Scope, ParametersHolder, GetStatistics> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetStatistics {
        return GetStatistics(scope.get())
    }
}
