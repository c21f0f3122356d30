/*
 * Builds a GetSearchHistoryList use case backed by SearchHistoryRepository, resolved from the Koin
 * scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.SearchHistoryRepository
import app.searchhistory.GetSearchHistoryList

/**
 * Factory definition for GetSearchHistoryList
 */
object GetSearchHistoryListDefinition : Function2<Scope, ParametersHolder, GetSearchHistoryList> {
    /**
     * SaveSearchHistoryDefinition looks up the same unqualified SearchHistoryRepository type.
     * Parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSearchHistoryList = GetSearchHistoryList(
        searchHistoryRepository = scope.get<SearchHistoryRepository>()
    )
}
