/*
 * Accepts every publication asset without checking credentials or asking the user, and only logs
 * the asset's name. It returns the asset unchanged with its fetcher wrapped in Interceptor, so all
 * resource reads of the opened publication pass through that decrypting layer, and opening never
 * fails here.
 */
package velvitro.reader_kotlin.ui.reader

import logging.Logger
import org.readium.r2.shared.fetcher.Fetcher
import org.readium.r2.shared.publication.ContentProtection
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.asset.PublicationAsset
import org.readium.r2.shared.util.Try

class ReaderContentProtection : ContentProtection {
    override suspend fun open(
        asset: PublicationAsset,
        fetcher: Fetcher,
        credentials: String?,
        allowUserInteraction: Boolean,
        sender: Any?
    ): Try<ContentProtection.ProtectedAsset, Publication.OpeningException> {

        Logger.d("Book %s", asset.name)
        return Try.Success(
            ContentProtection.ProtectedAsset(
                asset,
                Interceptor(fetcher)
            )
        )
    }
}
