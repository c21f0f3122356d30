package streams

import java.io.InputStream

object StreamUtils {
    /** Everything left in [input]; no stream gives no bytes. */
    fun readAll(input: InputStream?): ByteArray = input?.readBytes() ?: ByteArray(0)
}
