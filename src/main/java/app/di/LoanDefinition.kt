/*
 * Builds a GetSearchHistory from a search history repository resolved through the Koin scope.
 */
package app.di

import org.koin.core.scope.Scope
import app.searchhistory.GetSearchHistory
import org.koin.core.parameter.ParametersHolder

object LoanDefinition {
    fun Scope.invoke(it: ParametersHolder): GetSearchHistory = GetSearchHistory(searchHistoryRepository = get())
}
