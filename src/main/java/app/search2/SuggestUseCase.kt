/*
 * Forwards a suggestion id to the repository's deletePurchaseSuggestion and returns the resulting
 * flow as it is.
 */
package app.search2

import app.repository.SuggestionsRepository
import interests.PurchaseSuggestion
import kotlinx.coroutines.flow.Flow

class SuggestUseCase(
    private val repository: SuggestionsRepository
) {
    fun suggest(suggestId: String): Flow<PurchaseSuggestion> = repository.deletePurchaseSuggestion(suggestId)
}
