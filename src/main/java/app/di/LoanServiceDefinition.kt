package app.di

import org.koin.core.scope.Scope
import app.searchhistory.UpdateSearchHistory

object LoanServiceDefinition {
    /**
     * Each call builds a new UpdateSearchHistory from the scope's search history repository.
     */
    fun Scope.invoke(it: tx.a_2): UpdateSearchHistory = UpdateSearchHistory(searchHistoryRepository = get())
}
