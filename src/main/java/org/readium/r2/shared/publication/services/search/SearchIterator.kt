package org.readium.r2.shared.publication.services.search

import org.readium.r2.shared.publication.LocatorCollection
import util.Descendant
import util.Fascicle

/**
 * Represents an iterator over all the search results in a [publication].
 */
interface SearchIterator : Descendant {

    /** Number of results, or null if not available. */
    val resultCount: Int?

    /** Returns an object representing the next successful search results, if any. */
    suspend fun next(): Fascicle<LocatorCollection, out SearchException>?

    /** Does nothing by default. */
    override suspend fun close() {}
}
