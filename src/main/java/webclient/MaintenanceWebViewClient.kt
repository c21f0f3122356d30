/*
 * Tracks one page load at a time and tells the callback how it went. onPageStarted clears the
 * failure flag, onReceivedError sets it, and onPageFinished reads it to report either a ready page
 * or a failed result.
 */
package webclient

import android.graphics.Bitmap
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import webcallback.WebViewCallback

/**
 * Shows [progressBar] while a page loads and tells [callback] how the load went: a page under one
 * of [maintenanceUrls] means maintenance mode, an error in the main frame a failed load.
 */
class MaintenanceWebViewClient(
    private val callback: WebViewCallback,
    private val progressBar: View,
    private val maintenanceUrls: Array<String>
) : WebViewClient() {

    private var failed = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        failed = false
        // A URL is a maintenance page when it starts with one of the prefixes; no progress bar is
        // shown for it.
        if (url != null && maintenanceUrls.any { url.startsWith(it) }) {
            callback.onMaintenanceMode()
        } else {
            progressBar.visibility = View.VISIBLE
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Errors on sub-resources such as images are ignored, so only a broken page counts as a
        // failed load.
        if (request?.isForMainFrame == true) {
            failed = true
            callback.onLoadFailed()
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progressBar.visibility = View.GONE
        if (failed) callback.onLoadResult(false) else callback.onWebViewReady()
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // Returning true tells the WebView the app has handled the crash, so the app is not
        // killed, and asks the screen for a new view, since the old one cannot be used again.
        callback.onLoadResult(true)
        return true
    }
}
