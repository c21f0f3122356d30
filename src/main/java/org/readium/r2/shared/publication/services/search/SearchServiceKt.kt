package org.readium.r2.shared.publication.services.search

import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.util.Try

/** Searches the publication, failing when it has no search service or the search gives no result. */
suspend fun Publication.search(query: String, options: SearchService.Options? =null): Try<out SearchIterator, out SearchException> =
   findService(SearchService::class)?.search (query, options)
            ?: Try.failure (SearchException.PublicationNotSearchable)
