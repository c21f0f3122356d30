/*
 * Runs a paged search, then passes the result facets through the inherited filterAvailableValues.
 * For marketplace searches that return records, it also asks the suggestions repository to tag
 * each record with whether it is in the catalog and how many times it was requested.
 */
package search2

import reader.usecases.GetLoanStatusUseCase
import search.SearchCriteria
import search.SearchResult
import app.repository.SearchRepository
import app.repository.SuggestionsRepository

class GetSearch(
  private val repository: SearchRepository,
  private val suggestionsRepository: SuggestionsRepository,
  getConfiguration: GetLoanStatusUseCase,
  missLanguageCodeDefaultText: String,
  undefinedLanguageCodeDefaultText: String
) : BaseFilterProcessor(getConfiguration, missLanguageCodeDefaultText, undefinedLanguageCodeDefaultText), SearchUseCase {

  override suspend operator fun invoke(offset: Int, limit: Int, searchCriteria: SearchCriteria): SearchResult {
    // repository.search takes limit before offset, the reverse of this method's parameter order.
    return repository.search(limit, offset, searchCriteria)
      .let { it.copy(facets = filterAvailableValues(it.facets)) }
      .run {
        // Null records or an isMarketplace of false or null return the facet-filtered result as
        // is.
        if (records == null || searchCriteria.isMarketplace != true) {
          this
        } else {
          // Marketplace results are enriched with catalog availability and suggestion counts
          val recordIsbns = this.records.map { it.isbn ?: "" }.filterNot(String::isEmpty)
          val recordIds = this.records.map { it.id }
          val isbnsInLibrary = suggestionsRepository.checkIsbnsAvailable(recordIsbns)
          // Zero counts are removed, so those records still fall back to 0 below.
          val suggestedRecordsCount = suggestionsRepository.checkRecordsSuggested(recordIds).filter { it.value != 0 }

          this.copy(
            records = this.records.map { record ->
              record.copy(
                isAvailableInCatalog = isbnsInLibrary[record.isbn] ?: false,
                timesAlreadyRequested = suggestedRecordsCount[record.id] ?: 0
              )
            }
          )
        }
      }

  }
}
