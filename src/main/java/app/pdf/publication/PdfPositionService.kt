/*
 * Supplies the reading positions of a PDF publication, one Locator per page of the first
 * reading-order resource. Factory.create takes the link and page count from the manifest. The
 * positions are built lazily on the first getAllPositions call and reused after that.
 */
package app.pdf.publication

import logging.Logger
import org.readium.r2.shared.util.mediatype.MediaType

import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication

import org.readium.r2.shared.publication.services.PositionsService

class PdfPositionService(
    private val link: Link,
    private val pageCount: Int,
    private val tableOfContents: List<Link>,
) : PositionsService {

    private val positions: List<List<Locator>> by lazy {
        if (pageCount <= 0) {
            Logger.e("Invalid page count for a PDF document: $pageCount")

            // No pages, so a single empty list of locators
            return@lazy listOf(emptyList())
        }

        val locators = (1..pageCount).map { pageNumber ->
            val progression = 1.0 * (pageNumber - 1) / pageCount
            Locator(
                href = link.href,
                type = link.type ?: MediaType.PDF.toString(),
                locations = Locator.Locations(
                    fragments = listOf("page=$pageNumber"),
                    progression = progression,
                    position = pageNumber,
                    totalProgression = progression
                )
            )
        }
        // All page locators go into one inner list, which matches the single reading-order link.
        listOf(locators)
    }

    override suspend fun getAllPositions(): List<List<Locator>> {
        return positions
    }

    companion object Factory {
        fun create(context: Publication.Service.Context): PdfPositionService? {
            val link = context.manifest.readingOrder.firstOrNull()
                ?: return null
            // A missing page count becomes 0, which the lazy builder logs and turns into one empty
            // group.
            val pageCount = context.manifest.metadata.numberOfPages ?: 0
            return PdfPositionService(link, pageCount, context.manifest.tableOfContents)
        }
    }
}
