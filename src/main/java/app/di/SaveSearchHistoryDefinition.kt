/*
 * Builds a SaveSearchHistory use case backed by SearchHistoryRepository, which it resolves from
 * the Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.SearchHistoryRepository
import app.searchhistory.SaveSearchHistory

/**
 * Factory definition for SaveSearchHistory
 */
object SaveSearchHistoryDefinition : Function2<Scope, ParametersHolder, SaveSearchHistory> {
    /**
     * The same unqualified repository type also backs GetSearchHistoryList. A missing binding
     * makes Koin throw here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveSearchHistory = SaveSearchHistory(
        searchHistoryRepository = scope.get<SearchHistoryRepository>()
    )
}
