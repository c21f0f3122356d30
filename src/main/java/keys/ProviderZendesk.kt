package keys

import android.content.Context
import app.security.KeyVault

/**
 * The key store holding the support service's account keys.
 */
fun providerZendesk(context: Context) = KeyVault(context)
