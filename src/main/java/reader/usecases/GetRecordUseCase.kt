/*
 * Requests a checkout of a record and picks the RSS variant only when rssId has content.
 */
package reader.usecases

import app.repository.LibraryRepository

class GetRecordUseCase(private val repository: LibraryRepository) {
    operator fun invoke(recordId: String, format: String?, rssId: String?, from: String) =
        if (rssId.isNullOrEmpty()) {
            repository.requestCheckout(recordId, format, from)
        } else {
            repository.requestCheckoutRss(recordId, rssId, format, from)
        }
}
