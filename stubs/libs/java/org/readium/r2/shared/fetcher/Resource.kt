// Stand-in for the Readium Kotlin toolkit's Resource (readium-shared 2.x, fetcher package); not the library's code.
package org.readium.r2.shared.fetcher

import java.io.File
import java.io.RandomAccessFile
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.util.SuspendingCloseable
import org.readium.r2.shared.util.Try

/** One resource of a publication, read whole or by byte range (ends inclusive). */
interface Resource : SuspendingCloseable {

    /** The file that holds the resource when it is a plain file on disk. */
    val file: File? get() = null

    suspend fun link(): Link

    suspend fun length(): Try<Long, Exception>

    suspend fun read(range: LongRange? = null): Try<ByteArray, Exception>

    /** Why a resource could not be read. */
    open class Exception(message: String?, cause: Throwable? = null) : kotlin.Exception(message, cause) {

        class NotFound(href: String) : Exception("Resource not found: $href")

        class Other(cause: Throwable) : Exception(cause.message, cause)

        companion object {
            fun wrap(e: Throwable): Exception = e as? Exception ?: Other(e)
        }
    }
}

/** Reads [bytes] through a byte range, with the range's ends clamped to the bytes. */
internal fun ByteArray.sliceOf(range: LongRange?): ByteArray {
    if (range == null) return this
    val start = range.first.coerceIn(0, size.toLong()).toInt()
    val end = (range.last + 1).coerceIn(start.toLong(), size.toLong()).toInt()
    return copyOfRange(start, end)
}

/** A resource that is a file on disk. */
class FileResource(private val link: Link, override val file: File) : Resource {

    override suspend fun link(): Link = link

    override suspend fun length(): Try<Long, Resource.Exception> =
        if (file.isFile) Try.success(file.length()) else Try.failure(Resource.Exception.NotFound(link.href))

    override suspend fun read(range: LongRange?): Try<ByteArray, Resource.Exception> = try {
        if (range == null) {
            Try.success(file.readBytes())
        } else RandomAccessFile(file, "r").use { raf ->
            val start = range.first.coerceIn(0, raf.length())
            val end = (range.last + 1).coerceIn(start, raf.length())
            val bytes = ByteArray((end - start).toInt())
            raf.seek(start)
            raf.readFully(bytes)
            Try.success(bytes)
        }
    } catch (e: java.io.IOException) {
        Try.failure(Resource.Exception.wrap(e))
    }

    override suspend fun close() {}
}

/** A resource that could not be found or opened: every read gives [error]. */
class FailureResource(private val link: Link, private val error: Resource.Exception) : Resource {
    override suspend fun link(): Link = link
    override suspend fun length(): Try<Long, Resource.Exception> = Try.failure(error)
    override suspend fun read(range: LongRange?): Try<ByteArray, Resource.Exception> = Try.failure(error)
    override suspend fun close() {}
}
