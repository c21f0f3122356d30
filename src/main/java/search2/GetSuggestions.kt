/*
 * Forwards a field query to the repository and returns its stream of suggestion lists unchanged.
 */
package search2

import app.search.FieldQuery
import kotlinx.coroutines.flow.Flow
import search.SearchSuggest
import app.repository.SearchRepository

class GetSuggestions(private val repository: SearchRepository) {

  operator fun invoke(textQuery: FieldQuery): Flow<List<SearchSuggest>> =
    repository.getSearchSuggestions(textQuery)

}
