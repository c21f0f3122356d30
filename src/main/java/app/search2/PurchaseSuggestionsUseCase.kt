/*
 * Streams purchase suggestions from the repository, optionally narrowing each emitted list to the
 * statuses switched on in a map.
 */
package app.search2

import app.repository.SuggestionsRepository
import interests.PurchaseStatus
import interests.PurchaseStatus.BOUGHT
import interests.PurchaseStatus.REFUSED
import interests.PurchaseStatus.WAITING
import interests.PurchaseSuggestion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PurchaseSuggestionsUseCase(
    private val repository: SuggestionsRepository
) {
    /**
     * A null map returns the repository flow unchanged. A missing or false entry hides that
     * status, so an empty map turns every list empty. For example, {BOUGHT=true} keeps only BOUGHT
     * items.
     */
    operator fun invoke(map: HashMap<PurchaseStatus, Boolean>? = null): Flow<List<PurchaseSuggestion>> {
        val flow = repository.getPurchaseSuggestions()
        if (map == null) {
            return flow
        }
        // Keep only suggestions whose status is switched on in the map
        return flow.map { list ->
            val transform = list.filter {
                (map[REFUSED] == true && it.status == REFUSED) ||
                        (map[BOUGHT] == true && it.status == BOUGHT) ||
                        (map[WAITING] == true && it.status == WAITING)
            }
            transform
        }

    }
}
