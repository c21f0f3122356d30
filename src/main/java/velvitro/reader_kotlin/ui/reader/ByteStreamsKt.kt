package velvitro.reader_kotlin.ui.reader

import crypto.decrypt
import di.ServiceLocator
import java.io.ByteArrayInputStream
import app.security.KeyVault

/**
 * Entry point for decrypting resource bytes; see toStreamOrNull for null and empty input.
 */
fun ByteArray?.toStream(): ByteArrayInputStream? {
    return toStreamOrNull()
}

// Decrypts non-empty content with the reader key; null or empty input gives null
private fun ByteArray?.toStreamOrNull(): ByteArrayInputStream? {
    // The reader key is looked up through ServiceLocator on every call.
    return this?.takeIf { it.isNotEmpty() }?.decrypt(
        ServiceLocator.resolve<KeyVault>(KeyVault::class.java).value.getReaderKey()
    )?.inputStream()
}
