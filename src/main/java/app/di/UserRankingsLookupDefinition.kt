package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase

object UserRankingsLookupDefinition {
    /**
     * Identical to the other GetLoanStatusUseCase definitions; only the enclosing object differs.
     */
    fun Scope.invoke(it: tx.a_2): GetLoanStatusUseCase = GetLoanStatusUseCase(settingsRepository = get())
}
