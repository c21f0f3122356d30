/*
 * Pairs each client config emitted by the repository's filter stream with its filters, after
 * passing them through the inherited filterAndTranslate along with the config's name.
 */
package search2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import config.Configuration2.ClientConfig as LanguageCode
import reader.usecases.GetLoanStatusUseCase
import search.SearchFilter
import app.repository.SearchRepository

class GetFilters(
  private val repository: SearchRepository,
  getConfiguration: GetLoanStatusUseCase,
  missLanguageCodeDefaultText: String,
  undefinedLanguageCodeDefaultText: String
) : BaseFilterProcessor(getConfiguration, missLanguageCodeDefaultText, undefinedLanguageCodeDefaultText) {

  fun getFilters(): Flow<Pair<LanguageCode?, List<SearchFilter>>> {
    // A null config gives filterAndTranslate a null name, but the pair still carries the null
    // config.
    return repository.getFilters()
      .map { (languageCode, filters) ->
        languageCode to filterAndTranslate(filters, languageCode?.name)
      }
  }

}
