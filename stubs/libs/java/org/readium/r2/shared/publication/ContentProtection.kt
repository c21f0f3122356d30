// Stand-in for the Readium Kotlin toolkit's ContentProtection (readium-shared 2.x); not the library's code.
package org.readium.r2.shared.publication

import org.readium.r2.shared.fetcher.Fetcher
import org.readium.r2.shared.publication.asset.PublicationAsset
import org.readium.r2.shared.util.Try

/** Unlocks a protected asset: gives the fetcher that reads its resources in the clear, or null if it is not its kind. */
interface ContentProtection {

    suspend fun open(
        asset: PublicationAsset,
        fetcher: Fetcher,
        credentials: String?,
        allowUserInteraction: Boolean,
        sender: Any?
    ): Try<ProtectedAsset, Publication.OpeningException>?

    class ProtectedAsset(val asset: PublicationAsset, val fetcher: Fetcher)
}
