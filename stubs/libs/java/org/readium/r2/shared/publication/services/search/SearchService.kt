// Stand-in for the Readium Kotlin toolkit's SearchService and SearchException (readium-shared 2.x); not the library's code.
package org.readium.r2.shared.publication.services.search

import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.util.Try

/** Searches the text of a publication. */
interface SearchService : Publication.Service {

    class Options

    suspend fun search(query: String, options: Options?): Try<SearchIterator, SearchException>
}

/** Why a search failed. */
sealed class SearchException(message: String) : Exception(message) {
    object PublicationNotSearchable : SearchException("This publication is not searchable.")
}
