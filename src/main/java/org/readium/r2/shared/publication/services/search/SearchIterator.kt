package org.readium.r2.shared.publication.services.search

import org.readium.r2.shared.publication.LocatorCollection
import org.readium.r2.shared.util.SuspendingCloseable
import org.readium.r2.shared.util.Try

/**
 * Represents an iterator over all the search results in a [publication].
 */
interface SearchIterator : SuspendingCloseable {

    /** Number of results, or null if not available. */
    val resultCount: Int?

    /** Returns an object representing the next successful search results, if any. */
    suspend fun next(): Try<LocatorCollection, out SearchException>?

    /** Does nothing by default. */
    override suspend fun close() {}
}
