// Stand-in for the Readium Kotlin toolkit's Fetcher and its zip and file fetchers (readium-shared 2.x); not the library's code.
package org.readium.r2.shared.fetcher

import java.io.File
import java.util.zip.ZipFile
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.util.SuspendingCloseable
import org.readium.r2.shared.util.Try

/** Gives the resources of a publication by link or href. */
interface Fetcher : SuspendingCloseable {

    suspend fun links(): List<Link>

    fun get(link: Link): Resource

    fun get(href: String): Resource = get(Link(href = href))
}

/** Serves the entries of a zip file (an EPUB) under the hrefs "/path/in/zip". */
class ZipFetcher(file: File) : Fetcher {

    private val zip = ZipFile(file)

    override suspend fun links(): List<Link> =
        zip.entries().asSequence().filterNot { it.isDirectory }.map { Link(href = "/" + it.name) }.toList()

    override fun get(link: Link): Resource {
        val entry = zip.getEntry(link.href.removePrefix("/").substringBefore('#'))
            ?: return FailureResource(link, Resource.Exception.NotFound(link.href))
        return object : Resource {
            override suspend fun link(): Link = link
            override suspend fun length(): Try<Long, Resource.Exception> =
                if (entry.size >= 0) Try.success(entry.size) else read().getOrNull()?.let { Try.success(it.size.toLong()) }
                    ?: Try.failure(Resource.Exception.NotFound(link.href))
            override suspend fun read(range: LongRange?): Try<ByteArray, Resource.Exception> = try {
                Try.success(zip.getInputStream(entry).use { it.readBytes() }.sliceOf(range))
            } catch (e: java.io.IOException) {
                Try.failure(Resource.Exception.wrap(e))
            }
            override suspend fun close() {}
        }
    }

    override suspend fun close() {
        zip.close()
    }
}

/** Serves one file on disk under [href]. */
class FileFetcher(private val href: String, private val file: File) : Fetcher {

    override suspend fun links(): List<Link> = listOf(Link(href = href))

    override fun get(link: Link): Resource =
        if (link.href.substringBefore('#') == href) FileResource(link, file)
        else FailureResource(link, Resource.Exception.NotFound(link.href))

    override suspend fun close() {}
}
