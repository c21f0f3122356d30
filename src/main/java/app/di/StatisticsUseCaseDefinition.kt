/*
 * Produces a StatisticsUseCase backed by the statisticsRepository that Koin resolves from the
 * scope given to invoke.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import startup.StatisticsUseCase

internal object StatisticsUseCaseDefinition : Function2<Scope, ParametersHolder, StatisticsUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): StatisticsUseCase {
        return StatisticsUseCase(
            statisticsRepository = scope.get()
        )
    }
}
