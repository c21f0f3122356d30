/*
 * Builds an UpdateSearchHistory from a search history repository resolved through the Koin scope.
 */
package app.di

import org.koin.core.scope.Scope
import app.searchhistory.UpdateSearchHistory
import org.koin.core.parameter.ParametersHolder

object LoanServiceDefinition {
    fun Scope.invoke(it: ParametersHolder): UpdateSearchHistory = UpdateSearchHistory(searchHistoryRepository = get())
}
