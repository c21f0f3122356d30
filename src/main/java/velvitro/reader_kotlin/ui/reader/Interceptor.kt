/*
 * Wraps a Readium fetcher so publication resources come out decrypted. get(link) reads a
 * resource's bytes and decrypts them with toStream. Images and CSS that decrypt are served as an
 * in-memory ByteArrayResource. Everything else goes through a wrapper whose full reads return
 * decrypted bytes, or the fetcher's own bytes when the href matches the last get(href). Its ranged
 * reads slice the fetcher's bytes. Read and decryption failures are swallowed and give empty data
 * instead of errors.
 */
package velvitro.reader_kotlin.ui.reader

import java.io.ByteArrayInputStream
import logging.Logger
import org.readium.r2.shared.fetcher.Fetcher
import org.readium.r2.shared.fetcher.Resource
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.util.Try
import resources.ResourceReader
import streams.StreamUtils

class Interceptor(private val fetcher: Fetcher): Fetcher {
    /**
     * Only get(href) writes this. It is shared by every wrapper this instance returns, so a later
     * get(href) changes how earlier resources read.
     */
    private var lastHref: String = ""
    class ByteArrayResource(private val data: ByteArray, private val linkHref: String) : Resource {
        override suspend fun read(range: LongRange?): Try<ByteArray, Resource.Exception> {
            // Example: with 10 bytes and range 4..20, end is clamped to 9 and bytes 4..9 (6 bytes)
            // are returned. A null range returns the whole array.
            val start = range?.first?.toInt() ?: 0
            val end = range?.last?.toInt()?.coerceAtMost(data.size - 1) ?: data.size - 1

            return Try.success(data.copyOfRange(start, end + 1))
        }

        override suspend fun close() = Unit

        override suspend fun length(): Try<Long, Resource.Exception> {
            return Try.success(data.size.toLong())
        }

        override suspend fun link(): Link {
            return Link(href = linkHref)
        }
    }

    private fun Link.isCss(): Boolean = type?.contains("text/css") == true
    private fun Link.isImage(): Boolean = type?.contains("image") == true

    override suspend fun close() {
        fetcher.close()
    }

    override fun get(link: Link): Resource {
        val resource = fetcher.get(link)
        // Decrypted copy of the content; images and stylesheets are served from it directly
        var stream: ByteArrayInputStream? = null
        try {
            // This reads from a fresh fetcher resource; the one fetched above is kept for ranged
            // reads.
            val bytes = ResourceReader(fetcher.get(link)).readBytes()
            Logger.d("bytes ${bytes.size} file ${link.href}")
            stream = bytes.toStream()
        } catch (ignored: Exception) { }
        if (stream != null) {
            if (link.isImage() || link.isCss()) {
                return ByteArrayResource(stream.readBytes(), link.href)
            }
        }

        return object : Resource {
            override suspend fun close() = Unit
            override suspend fun link() = link.also {
                Logger.d("link ${link.href}")
            }
            /**
             * The length is that of the fetcher's own resource, not of the decrypted bytes; a
             * failed length gives 0.
             */
            override suspend fun length() =
                fetcher.get(link).length().getOrNull().let { Try.success(it ?: 0L) }
            override suspend fun read(range: LongRange?): Try<ByteArray, Resource.Exception> {
                Logger.d("read ${link.href}")
                // A full read returns the wrapped bytes when the href matches lastHref, otherwise
                // the decrypted stream, read from its start each time. Any exception gives an empty
                // array.
                if (range == null) {
                    try {
                        return ( if (lastHref == link.href)
                            ResourceReader(fetcher.get(link)).readBytes()
                        else
                            StreamUtils.readAll(stream?.apply { reset() })
                        )
                            .let {  Try.success(it) }
                    } catch (ignored: Exception) {}
                }else {
                    // This slices the fetcher's bytes as they are, without decryption.
                    val bytes = readRange(range.first, range.last, resource)
                    return Try.success(bytes ?: ByteArray(0))
                }

                // Reached only when a full read threw.
                return Try.success(ByteArray(0))
            }
        }
    }

    override fun get(href: String): Resource {
        lastHref = href
        return super.get(href)
    }

    override suspend fun links(): List<Link> = fetcher.links()

    /**
     * Reads the whole resource, then keeps start..end inclusive, the end clamped to the last byte.
     */
    private fun readRange(start: Long, end: Long, resource: Resource): ByteArray? =
        StreamUtils.readAll(ResourceReader(resource))?.let { it.sliceArray(start.toInt()..minOf(end.toInt(), it.lastIndex)) }
}
