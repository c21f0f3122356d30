/*
 * Hands a search result record to the repository's postSuggestion and returns its flow of purchase
 * suggestions unchanged.
 */
package app.search2

import app.repository.SuggestionsRepository
import interests.PurchaseSuggestion
import kotlinx.coroutines.flow.Flow
import search.SearchResultRecord

class SearchUseCase(
    private val repository: SuggestionsRepository
) {
    fun search(searchRecord: SearchResultRecord): Flow<PurchaseSuggestion> = repository.postSuggestion(searchRecord)
}
