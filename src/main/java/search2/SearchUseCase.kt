/*
 * Contract for a suspending, paged search that returns one result.
 */
package search2

import search.SearchCriteria
import search.SearchResult

interface SearchUseCase {

  suspend operator fun invoke(offset: Int, limit: Int, searchCriteria: SearchCriteria): SearchResult

}
