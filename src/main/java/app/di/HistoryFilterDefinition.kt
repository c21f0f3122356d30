/*
 * Creates a GetRankingUseCase with a repository resolved from the Koin scope.
 */
package app.di

import org.koin.core.scope.Scope
import usecase.GetRankingUseCase
import org.koin.core.parameter.ParametersHolder

object HistoryFilterDefinition {
    fun Scope.invoke(it: ParametersHolder): GetRankingUseCase = GetRankingUseCase(repository = get())
}
