package velvitro.reader.main.view.intents

import android.content.Context
import android.content.Intent
import android.net.Uri
import org.koin.java.KoinJavaComponent.inject

/**
 * Opens a page in the device's browser, outside the app.
 */
class OpenExternalBrowserIntent(private val url: String) {
    private val context: Context by inject(Context::class.java)

    fun launch() {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
