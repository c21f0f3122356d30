/*
 * Reads named secrets from a keystore bundled in assets, unlocked by a password taken from a raw
 * resource. The constructor loads the store once. After that, each getter passes an alias to
 * loadKey, which reads the password again and returns the key's encoded bytes as one char per
 * byte. The keystore errors caught in loadKey give an empty array instead of an exception.
 */
package app.security

import android.content.Context
import es.velvitro.pichincha.R
import java.io.IOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import timber.log.Timber

class KeyVault(private val context: Context) {

    /**
     * Uses the platform default keystore type, so the asset must be in that format or the load in
     * init throws.
     */
    private var keyStore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType())

    /**
     * Runs after keyStore is assigned and before any getter. Without the load, getKey throws
     * KeyStoreException and every getter returns an empty array.
     */
    init {
        loadKeyStore()
    }

    // The first byte of the raw resource gives the size of the buffer that is then filled from the start
    private fun readKeyMaterial(): CharArray {
        try {
            // Example: a first byte of 12 gives a 12-byte buffer, and the second, fresh stream
            // then copies bytes 0 to 11, including the length byte.
            val bytes = ByteArray(context.resources.openRawResource(R.raw.background_example).read())
            val size = context.resources.openRawResource(R.raw.background_example).read(bytes)
            // The array is sized by the count actually read, which can be smaller than the buffer.
            return CharArray(size) {bytes[it].toChar()}
        } catch (e: IOException) {
            Timber.e(e)
            return CharArray(0)
        }
    }

    private fun loadKey(key: String) : CharArray {
        val password = readKeyMaterial()
        try {
            // The key is unlocked with the same password as the store.
            val keyMaterial: ByteArray = keyStore.getKey(key, password).encoded
            return CharArray(keyMaterial.size) {keyMaterial[it].toChar()}

        } catch (e: StackOverflowError) {
            Timber.e(e)
        } catch (e: KeyStoreException) {
            Timber.e(e)
        } catch (e: NoSuchAlgorithmException) {
            Timber.e(e)
        } catch (e: UnrecoverableKeyException) {
            Timber.e(e)
        }
        // Reached only after one of the caught errors has been logged.
        return CharArray(0)
    }

    private fun loadKeyStore() {
        keyStore.load(context.assets.open("default_values"), readKeyMaterial())
    }

    fun getAppKey() : CharArray {
        return loadKey("app")
    }

    fun getQuanerelKey() : CharArray {
        // A package name that contains the substring selects the test alias; any other package
        // uses the production alias.
        return if(context.packageName.contains("odilotest")) {
            loadKey("quanerel_test")
        } else {
            loadKey("quanerel")
        }
    }

    fun getOpacKey(): CharArray {
        return loadKey("opac")
    }

    fun getEzproxyKey(): CharArray {
        return loadKey("ezproxy")
    }

    fun getWaldoPassword(): CharArray {
        return loadKey("waldo_password")
    }

    fun getZendeskAppId(): CharArray {
        return loadKey("zendesk_app_id")
    }

    fun getZendeskOauthClient(): CharArray {
        return loadKey("zendesk_oauth_client")
    }

    fun getPreferencesKey(): CharArray {
        return loadKey("preferences")
    }

    fun getReaderKey() : CharArray {
        return if(context.packageName.contains("odilotest")) {
            loadKey("reader_test")
        } else {
            loadKey("reader")
        }
    }

    fun getWaldoKeyHash(): CharArray {
        return loadKey("waldo_key_hash")
    }

}
