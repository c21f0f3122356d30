package resources

import java.io.InputStream
import kotlinx.coroutines.runBlocking
import org.readium.r2.shared.fetcher.Resource

/**
 * Reads a publication resource as a stream. The whole resource is read on the first read call;
 * a resource that can't be read throws its exception there.
 */
class ResourceReader(private val resource: Resource) : InputStream() {

    private val bytes by lazy { runBlocking { resource.read().getOrThrow() }.inputStream() }

    override fun read(): Int = bytes.read()

    override fun read(b: ByteArray, off: Int, len: Int): Int = bytes.read(b, off, len)
}
