package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase

object UserRankingsScopedDefinition {
    /**
     * Builds the same graph as UserRankingsFactoryDefinition and UserRankingsLookupDefinition.
     */
    fun Scope.invoke(it: tx.a_2): GetLoanStatusUseCase = GetLoanStatusUseCase(settingsRepository = get())
}
