package hashing

import java.security.MessageDigest

/**
 * Identifies content by its MD5 digest, written as lowercase hexadecimal.
 */
object Hashing {
    fun hash(bytes: ByteArray): String = hex(MessageDigest.getInstance("MD5").digest(bytes))

    internal fun hex(digest: ByteArray): String = digest.joinToString("") { "%02x".format(it) }
}
