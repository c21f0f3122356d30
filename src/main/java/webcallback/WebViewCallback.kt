package webcallback

/**
 * What a web client reports to the screen that shows its web view.
 */
interface WebViewCallback {
    /** The page loaded is one of the maintenance pages. */
    fun onMaintenanceMode()

    /** The page finished loading without errors. */
    fun onWebViewReady()

    /** The page failed to load: its content is hidden. */
    fun onLoadFailed()

    /** The outcome of a failed load; [reCreate] asks for a new web view (the old one is gone). */
    fun onLoadResult(reCreate: Boolean)
}
