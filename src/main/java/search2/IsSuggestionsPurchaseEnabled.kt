/*
 * Maps each emitted loan info to its purchase-enabled flag; it is called as invoke() because it is
 * not an operator.
 */
package search2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.response2.LoanInfo
import app.repository.LibraryRepository

class IsSuggestionsPurchaseEnabled(private val repository: LibraryRepository) {

  fun invoke(): Flow<Boolean> {
    return repository.getLoanInfo()
      .map(LoanInfo::getPurchaseEnabled)
  }

}
