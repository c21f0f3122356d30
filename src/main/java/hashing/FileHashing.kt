package hashing

import java.io.File
import java.security.MessageDigest

/**
 * The same digest as [Hashing.hash], read from a file a block at a time.
 */
object FileHashing {
    fun hash(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return Hashing.hex(digest.digest())
    }
}
