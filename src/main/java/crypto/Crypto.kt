package crypto

import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts content that was encrypted with AES in CBC mode, PKCS#5 padding and a zero IV, the key
 * being the UTF-8 bytes of [key] (as AesDecryptor does for strings). Content that does not decrypt
 * with that key gives null.
 */
fun ByteArray.decrypt(key: CharArray): ByteArray? = try {
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(
        Cipher.DECRYPT_MODE,
        SecretKeySpec(String(key).toByteArray(StandardCharsets.UTF_8), "AES"),
        IvParameterSpec(ByteArray(16))
    )
    cipher.doFinal(this)
} catch (e: Exception) {
    null
}
