/*
 * Reader view callbacks with empty defaults, so implementers override only what they need;
 * canHandleTap defaults to true.
 */
package reader.navigation

import android.view.View

interface ReaderEventsListener {
    fun canHandleTap() = true
    fun onReaderReady() {}
    fun onViewCreated(webView: View) {}
    fun onViewDetached(webView: View) {}
    fun onViewReleased(webView: View) {}
    fun onScrollChanged(isScrolling: Boolean){}
    fun onExternalUrl(x: Int, y: Int, url: String) {}
}
