// Stand-in for the Readium Kotlin toolkit's PositionsService (readium-shared 2.x); not the library's code.
package org.readium.r2.shared.publication.services

import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication

/** Gives the positions of a publication, one list for each reading-order item. */
interface PositionsService : Publication.Service {
    suspend fun getAllPositions(): List<List<Locator>>
}
