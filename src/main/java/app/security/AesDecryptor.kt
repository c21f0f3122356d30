/*
 * Decrypts Base64 text with AES/CBC, using a UTF-8 string key and a 16-byte zero IV, and returns
 * the input unchanged on any exception. The SecureDeleter companion overwrites a file with random
 * bytes on a background coroutine, then deletes it and, optionally, its empty parent.
 */
package app.security

import app.utils.AppUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AesDecryptor {

    private val transformation = "AES/CBC/PKCS5Padding"
    private val algorithm = "AES"

    private fun getZeroIv(): IvParameterSpec {
        val iv = ByteArray(16).apply { fill(0) }
        return IvParameterSpec(iv)
    }

    fun decrypt(secretKey: String, value: String?) = try {
        val cipher = Cipher.getInstance(transformation)

        // The key is the UTF-8 bytes of secretKey. AES accepts only 16, 24 or 32 bytes, so any
        // other length makes init throw and the original value is returned.
        val aesKeySpec = SecretKeySpec(secretKey.toByteArray(StandardCharsets.UTF_8), algorithm)
        cipher.init(Cipher.DECRYPT_MODE, aesKeySpec, getZeroIv())

        val decryptedHex = cipher.doFinal(AppUtils.base64Decode(value))
        decryptedHex.toString(Charsets.UTF_8)

    } catch (e: Exception) {
        // A bad key length, a decode error or bad padding all end here, so a caller cannot tell a
        // failed decryption from decrypted text.
        value
    }

    companion object SecureDeleter  {

        /** The deleter, as Java callers name it. */
        @JvmField val deleter = this

        /**
         * Removes the parent only when listFiles returns an empty array; a null listing or any
         * remaining entry leaves it in place.
         */
        private fun deleteEmptyParent(file: File) {
            val parent = file.parentFile
            if(parent!=null && parent.isDirectory)
                parent.listFiles()?.run{
                    if(this.isEmpty()) parent.delete()
                }
        }

        fun secureDelete(file: File, deleteParent: Boolean = true) {

            if (!file.exists()) return

            // Returns at once. The overwrite and deletion run later on the IO dispatcher, in a new
            // scope that nothing awaits or cancels.
            CoroutineScope(Dispatchers.IO).launch {

                try {
                    val fileSize = file.length()

                    // Overwrite the content with random bytes before the file is deleted
                    if (fileSize > 0) {
                        val random = Random(System.currentTimeMillis())
                        FileOutputStream(file).use { fos ->
                            val buffer = ByteArray(8192)
                            var written = 0L

                            while (written < fileSize) {
                                random.nextBytes(buffer)
                                // Example: a 20000-byte file is written in chunks of 8192, 8192
                                // and then 3616 bytes.
                                val toWrite = minOf(buffer.size.toLong(), fileSize - written).toInt()
                                fos.write(buffer, 0, toWrite)
                                written += toWrite
                            }
                            fos.flush()
                        }
                    }

                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    // Deletion sits in finally, so it runs even when the overwrite fails with an
                    // IOException.
                    file.delete()

                    if (deleteParent) deleteEmptyParent(file)
                }

            }
        }
    }

}
