package webclient

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

/**
 * Shows the load progress of a page in [progressBar] and hands a page's file picker to [callback].
 */
class ProgressChromeClient(
    private val progressBar: ProgressBar,
    private val callback: Callback
) : WebChromeClient() {

    interface Callback {
        fun startIntentForResult(intent: Intent?)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        progressBar.progress = newProgress
        progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        callback.startIntentForResult(fileChooserParams?.createIntent())
        // The result is not handed back to the page, so its request ends here.
        filePathCallback?.onReceiveValue(null)
        return true
    }
}
