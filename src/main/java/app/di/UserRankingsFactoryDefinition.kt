package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase

object UserRankingsFactoryDefinition {
    /**
     * Same construction as UserRankingsScopedDefinition; only the calling context differs.
     */
    fun Scope.invoke(it: tx.a_2): GetLoanStatusUseCase = GetLoanStatusUseCase(settingsRepository = get())
}
