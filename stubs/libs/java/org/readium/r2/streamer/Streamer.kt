// Stand-in for the Readium Kotlin toolkit's Streamer and its EPUB and PDF parsers (readium-streamer 2.x); not the library's code.
package org.readium.r2.streamer

import android.content.Context
import java.io.File
import java.net.URLDecoder
import minipdf.MiniPdf
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.parser.Parser
import org.readium.r2.shared.fetcher.Fetcher
import org.readium.r2.shared.fetcher.FileFetcher
import org.readium.r2.shared.fetcher.ZipFetcher
import org.readium.r2.shared.publication.ContentProtection
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Manifest
import org.readium.r2.shared.publication.Metadata
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.asset.FileAsset
import org.readium.r2.shared.publication.asset.PublicationAsset
import org.readium.r2.shared.publication.epub.EpubLayout
import org.readium.r2.shared.util.Try
import org.readium.r2.shared.util.mediatype.MediaType
import org.readium.r2.shared.util.pdf.PdfDocumentFactory

/**
 * Opens a publication from a file: an EPUB (a zip with META-INF/container.xml) or a PDF. The first
 * content protection that takes the asset gives the fetcher that its resources are read through.
 */
class Streamer(
    context: Context,
    private val contentProtections: List<ContentProtection> = emptyList(),
    private val pdfFactory: PdfDocumentFactory<*>? = null
) {
    suspend fun open(
        asset: PublicationAsset,
        allowUserInteraction: Boolean,
        credentials: String? = null,
        sender: Any? = null
    ): Try<Publication, Publication.OpeningException> {
        val file = (asset as? FileAsset)?.file
            ?: return Try.failure(Publication.OpeningException.UnsupportedFormat("Only files can be opened"))
        return try {
            val magic = file.inputStream().use { stream -> ByteArray(4).also { stream.read(it) } }
            val isZip = magic[0] == 'P'.code.toByte() && magic[1] == 'K'.code.toByte()
            val isPdf = String(magic, Charsets.ISO_8859_1) == "%PDF"
            if (!isZip && !isPdf) {
                return Try.failure(Publication.OpeningException.UnsupportedFormat("Not an EPUB or a PDF: ${file.name}"))
            }
            var fetcher: Fetcher = if (isZip) ZipFetcher(file) else FileFetcher("/" + file.name, file)
            for (protection in contentProtections) {
                val unlocked = protection.open(asset, fetcher, credentials, allowUserInteraction, sender) ?: continue
                fetcher = unlocked.getOrThrow().fetcher
                break
            }
            // Any zip is parsed as an EPUB here, so a zip that is not an EPUB cannot open; the
            // Readium Streamer also opens other formats, such as CBZ comics and audiobooks.
            val manifest = if (isZip) parseEpub(fetcher) else parsePdf(fetcher, file)
            // No services are given, so findService gives null for PositionsService in this stub,
            // unlike the Readium Streamer, whose EPUB and PDF parsers add a positions service.
            Try.success(Publication(manifest, fetcher))
        } catch (e: Publication.OpeningException) {
            Try.failure(e)
        } catch (e: Exception) {
            Try.failure(Publication.OpeningException.ParsingFailed(e))
        }
    }

    private suspend fun Fetcher.readText(href: String): String =
        String(get(href).read().getOrThrow(), Charsets.UTF_8)

    private fun xml(text: String) = Jsoup.parse(text, "", Parser.xmlParser())

    /** Elements under [root] whose name, less any namespace prefix, is [name]. */
    private fun Element.named(name: String): List<Element> =
        getAllElements().filter { it.tagName().substringAfter(':').equals(name, ignoreCase = true) }

    /** [href] as written in a document at [base], made an absolute, decoded path of the publication ("/dir/file"). */
    private fun resolve(base: String, href: String): String {
        val fragment = href.substringAfter('#', "").let { if (it.isEmpty()) "" else "#$it" }
        val path = href.substringBefore('#')
        val segments = ArrayDeque<String>()
        (if (path.startsWith("/")) path else base.substringBeforeLast('/') + "/" + path).split('/').forEach {
            when (it) {
                "", "." -> {}
                ".." -> segments.removeLastOrNull()
                else -> segments.addLast(runCatching { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }.getOrDefault(it))
            }
        }
        return "/" + segments.joinToString("/") + fragment
    }

    private suspend fun parseEpub(fetcher: Fetcher): Manifest {
        val container = xml(fetcher.readText("/META-INF/container.xml"))
        val opfPath = "/" + (container.named("rootfile").firstOrNull()?.attr("full-path")
            ?: throw Publication.OpeningException.UnsupportedFormat("No package document in META-INF/container.xml"))
        val opf = xml(fetcher.readText(opfPath))

        val uniqueId = opf.named("package").firstOrNull()?.attr("unique-identifier").orEmpty()
        val identifiers = opf.named("identifier")
        val layout = opf.named("meta").firstOrNull { it.attr("property") == "rendition:layout" }?.text()
        val spine = opf.named("spine").firstOrNull()
        val metadata = Metadata(
            identifier = (identifiers.firstOrNull { it.id() == uniqueId } ?: identifiers.firstOrNull())?.text(),
            title = opf.named("title").firstOrNull()?.text(),
            authors = opf.named("creator").map { it.text() },
            languages = opf.named("language").map { it.text() },
            layout = if (layout == "pre-paginated") EpubLayout.FIXED else EpubLayout.REFLOWABLE,
            readingProgression = spine?.attr("page-progression-direction")?.ifEmpty { null }
        )

        class Item(val id: String, val link: Link, val properties: List<String>)
        val items = opf.named("manifest").firstOrNull()?.named("item").orEmpty().map {
            Item(
                it.attr("id"),
                Link(href = resolve(opfPath, it.attr("href")), type = it.attr("media-type").ifEmpty { null }),
                it.attr("properties").split(' ').filter { p -> p.isNotEmpty() }
            )
        }
        val byId = items.associateBy { it.id }
        val readingOrder = spine?.named("itemref").orEmpty().mapNotNull { byId[it.attr("idref")]?.link }
        val resources = items.map { it.link }.filterNot { it in readingOrder }

        val nav = items.firstOrNull { "nav" in it.properties }?.link?.href
        val ncx = spine?.attr("toc")?.let { byId[it]?.link?.href }
            ?: items.firstOrNull { it.link.type == "application/x-dtbncx+xml" }?.link?.href
        val toc = when {
            nav != null -> parseNav(nav, fetcher.readText(nav))
            ncx != null -> parseNcx(ncx, fetcher.readText(ncx))
            else -> emptyList()
        }
        return Manifest(metadata, readingOrder, resources, toc)
    }

    /** The table of contents of an EPUB 3 navigation document: the nested lists of its "toc" nav. */
    private fun parseNav(href: String, text: String): List<Link> {
        val document = xml(text)
        val navs = document.named("nav")
        val toc = navs.firstOrNull { it.attr("epub:type").split(' ').contains("toc") } ?: navs.firstOrNull()
        fun entries(list: Element?): List<Link> = list?.children().orEmpty()
            .filter { it.tagName().substringAfter(':') == "li" }
            .map { li ->
                val label = li.children().firstOrNull { it.tagName().substringAfter(':') in setOf("a", "span") }
                Link(
                    href = label?.attr("href")?.ifEmpty { null }?.let { resolve(href, it) } ?: "",
                    title = label?.text()?.trim(),
                    children = entries(li.children().firstOrNull { it.tagName().substringAfter(':') == "ol" })
                )
            }
        return entries(toc?.named("ol")?.firstOrNull())
    }

    /** The table of contents of an EPUB 2 NCX: its nested nav points. */
    private fun parseNcx(href: String, text: String): List<Link> {
        fun points(parent: Element?): List<Link> = parent?.children().orEmpty()
            .filter { it.tagName().substringAfter(':') == "navPoint" }
            .map { point ->
                Link(
                    href = point.named("content").firstOrNull()?.attr("src")?.let { resolve(href, it) } ?: "",
                    title = point.named("navLabel").firstOrNull()?.named("text")?.firstOrNull()?.text()?.trim(),
                    children = points(point)
                )
            }
        return points(xml(text).named("navMap").firstOrNull())
    }

    /**
     * A PDF is one reading-order item. Its page count and title come from the PDF factory when it
     * can open the file (Pdfium needs its native library), else from a minimal parse of the file.
     */
    private suspend fun parsePdf(fetcher: Fetcher, file: File): Manifest {
        val link = Link(href = "/" + file.name, type = MediaType.PDF.toString())
        val document = try {
            pdfFactory?.open(fetcher.get(link), null)
        } catch (e: Throwable) {
            null
        }
        val pdf by lazy { MiniPdf(file.readBytes()) }
        val metadata = Metadata(
            identifier = document?.identifier,
            title = document?.title ?: pdf.title ?: file.nameWithoutExtension,
            numberOfPages = document?.pageCount ?: pdf.pageCount
        )
        return Manifest(metadata, listOf(link.copy(title = metadata.title)))
    }
}
