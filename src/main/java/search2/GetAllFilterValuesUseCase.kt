/*
 * Fetches every value of one filter type for the given search criteria from the repository. Each
 * emitted SearchFilter goes through the inherited translateFilterValues, so theme names, language
 * names and the format and availability marks are set the same way as for other filter lists.
 */
package search2

import app.repository.SearchRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import reader.usecases.GetLoanStatusUseCase
import search.SearchCriteria
import search.SearchFilter

class GetAllFilterValuesUseCase(
    private val repository: SearchRepository,
    getConfiguration: GetLoanStatusUseCase,
    missLanguageCodeDefaultText: String,
    undefinedLanguageCodeDefaultText: String,
) : BaseFilterProcessor(getConfiguration, missLanguageCodeDefaultText, undefinedLanguageCodeDefaultText) {

    fun getFilterValues(filterType: String, searchCriteria: SearchCriteria): Flow<SearchFilter> =
        repository.getAllFilterValues(filterType, searchCriteria).map(::translateFilterValues)
}
