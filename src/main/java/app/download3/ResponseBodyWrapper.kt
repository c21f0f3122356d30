package app.download3

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/**
 * A response body that reports, as it is read, the bytes read so far and the body's length to
 * [onProgress], when one is given.
 */
class ResponseBodyWrapper(
    private val body: ResponseBody?,
    private val onProgress: ((bytesRead: Long, contentLength: Long) -> Unit)?,
) : ResponseBody() {

    private val source: BufferedSource by lazy {
        val upstream = body?.source() ?: Buffer()
        object : ForwardingSource(upstream) {
            private var bytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = super.read(sink, byteCount)
                if (read > 0) bytesRead += read
                onProgress?.invoke(bytesRead, contentLength())
                return read
            }
        }.buffer()
    }

    override fun contentType(): MediaType? = body?.contentType()

    override fun contentLength(): Long = body?.contentLength() ?: 0L

    override fun source(): BufferedSource = source
}
