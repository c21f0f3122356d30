package app.di

import org.koin.core.scope.Scope
import app.searchhistory.GetSearchHistory

object LoanDefinition {
    /**
     * The repository type comes from the GetSearchHistory constructor parameter through inference.
     */
    fun Scope.invoke(it: tx.a_2): GetSearchHistory = GetSearchHistory(searchHistoryRepository = get())
}
