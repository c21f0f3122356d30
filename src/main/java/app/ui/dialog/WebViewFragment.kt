/*
 * Hosts a web view inside a swipe-to-refresh layout and swaps it with a connection-error or
 * maintenance panel as its web and chrome clients report back through the callback methods at the
 * end. onCreateView inflates the binding only once, then sets up pull-to-refresh and the WebView
 * settings, which must happen before any load. Loads and scripts are posted onto the WebView's own
 * queue. A load either starts fresh, refreshes content during a pull, or shows the view and loads.
 * Maintenance, and errors that ask for it, destroy the WebView and build a configured replacement
 * in the same container.
 */
package app.ui.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.OtkWebViewBinding
import app.utils.AppUtils
import base.BaseFragment
import androidx.core.content.ContextCompat
import es.velvitro.pichincha.R
import velvitro.reader.otk.view.webview.OtkWebview
import webcallback.WebViewCallback
import webclient.MaintenanceWebViewClient
import webclient.ProgressChromeClient

/**
 * Open so subclasses can override loadUrl and use binding and runJavascript. The clients created
 * in configureWebView receive this fragment as their callback.
 */
open class WebViewFragment : BaseFragment(), WebViewCallback, ProgressChromeClient.Callback {

    /**
     * Written only through setWebViewShown and never read in this class.
     */
    private var webViewShown = false

    // Views
    protected lateinit var binding: OtkWebViewBinding
    /**
     * Once set, later onCreateView calls reuse this tree and the binding behind it instead of
     * inflating again.
     */
    private var rootView: View? = null
    /**
     * Reassigned by recreateWebView, so don't hold references to an earlier instance.
     */
    private lateinit var webView: OtkWebview
    private lateinit var connectionErrorView: View
    private lateinit var maintenanceView: View

    /**
     * Once disableRefresh clears this, every pull gesture check switches the swipe layout off.
     */
    private var refreshEnabled = true

    /**
     * Kept as a field so the same instance can be removed in onDestroyView and recreateWebView.
     */
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener { onWebViewScrolled() }

    // Script execution template
    private var scriptTemplate = "javascript:(function(){ %s  })()"

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            binding = OtkWebViewBinding.inflate(inflater, container, false)
            rootView = binding.root
        }
        // Both panels are inflated anew on each onCreateView, and they are attached to
        // containerErrorView only when shown.
        connectionErrorView = LayoutInflater.from(requireActivity())
            .inflate(R.layout.view_connection_error, null, false)
        maintenanceView = LayoutInflater.from(requireActivity())
            .inflate(R.layout.view_maintenance, null, false)
        // Must be assigned before setupSwipeRefresh and configureWebView, since both use webView.
        webView = binding.webview
        setupSwipeRefresh()
        configureWebView()
        return rootView
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onDestroyView() {
        // Detaches the listener so it stops touching binding once the view hierarchy is gone.
        webView.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
        super.onDestroyView()
    }

    // -------------------------------------------------------------------------
    // Swipe Refresh
    // -------------------------------------------------------------------------

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(requireActivity(), R.color.app_color)
        )
        binding.swipeRefresh.setProgressBackgroundColorSchemeColor(
            ContextCompat.getColor(requireActivity(), R.color.transparent)
        )
        // SwipeRefreshLayout starts a refresh only when this returns false, so returning true
        // blocks the pull.
        binding.swipeRefresh.setOnChildScrollUpCallback { parent, child ->
            canChildScrollUp(parent, child)
        }
        binding.swipeRefresh.setOnRefreshListener { reloadPage() }
    }

    private fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
        // With refresh disabled, the layout itself is turned off and any spinner stopped, so the
        // false return never starts a refresh.
        if (!refreshEnabled) {
            parent.isEnabled = false
            parent.isRefreshing = false
            return false
        }
        val url = webView.url.orEmpty()
        // A null or empty URL returns false, which allows the pull. URLs containing any of these
        // markers, or starting with blob, claim to scroll up, so pull-to-refresh never fires on
        // those pages.
        return url.isNotEmpty() && (
                url.contains("TIPO_STREAMING") ||
                        url.contains("nubereader")       ||
                        url.contains("/#/")              ||
                        url.startsWith("blob")           ||
                        url.contains("pdfviewer")
                )
    }

    private fun reloadPage() {
        // Sets isRefreshing before loadUrl, so the posted loadUrlInWebView takes its refresh
        // branch.
        val target = webView.originalUrl.orEmpty()
        webView.prepareReload()
        binding.swipeRefresh.isRefreshing = true
        loadUrl(target)
    }

    fun disableRefresh() {
        refreshEnabled = false
    }

    // -------------------------------------------------------------------------
    // WebView Configuration
    // -------------------------------------------------------------------------

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        webView.setInitialScale(1)
        // The client gets this fragment as its callback, the full-screen progress bar and the
        // maintenance URL list from resources.
        webView.webViewClient = MaintenanceWebViewClient(
            this,
            binding.webProgressBar,
            resources.getStringArray(R.array.url_maintenance_otk)
        )
        webView.webChromeClient = ProgressChromeClient(binding.horizontalProgressBar, this)

        webView.settings.apply {
            javaScriptEnabled              = true
            userAgentString                = AppUtils.getUserAgent()
            saveFormData                   = false
            allowFileAccess                = true
            domStorageEnabled              = true
            setGeolocationEnabled(true)
            allowUniversalAccessFromFileURLs = false
            loadWithOverviewMode           = true
            useWideViewPort                = true
        }

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 the renderer keeps bound priority, and passing true waives it while the
            // view is not visible.
            webView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true)
        }
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Registered on every configured WebView, while recreateWebView removes it from the old
        // one before destroying it.
        webView.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
    }

    private fun onWebViewScrolled() {
        // Pulls are allowed only at the top of the page. At scrollY 40 the layout is disabled
        // until the page scrolls back to 0.
        binding.swipeRefresh.isEnabled = webView.scrollY == 0
    }

    // -------------------------------------------------------------------------
    // Load URL
    // -------------------------------------------------------------------------

    open fun loadUrl(url: String) {
        // Posting puts the load on the WebView's message queue, so it runs on the UI thread after
        // pending work.
        webView.post { loadUrlInWebView(url) }
    }

    private fun loadUrlInWebView(url: String) {
        // A first load, when url is still null, leaves the panels untouched. During a pull, the
        // WebView is shown and its content refreshed, and url is ignored. Otherwise the WebView is
        // shown and then url is loaded.
        when {
            webView.url == null -> {
                webView.loadUrl(url)
            }
            binding.swipeRefresh.isRefreshing -> {
                onWebViewReady()
                webView.refreshContent()
            }
            else -> {
                onWebViewReady()
                webView.loadUrl(url)
            }
        }
    }

    // -------------------------------------------------------------------------
    // Script Execution
    // -------------------------------------------------------------------------

    protected fun runJavascript(script: String) {
        webView.post { runScript(script) }
    }

    private fun runScript(script: String) {
        // The script replaces %s inside an anonymous function, so "go()" runs as its body. Any
        // other % in the script is parsed as a format specifier.
        val formatted = scriptTemplate.format(script)
        webView.evaluateJavascript(formatted, ::onScriptResult)
    }

    private fun onScriptResult(@Suppress("UNUSED_PARAMETER") response: String?) {
        // Script results are not used
    }

    // -------------------------------------------------------------------------
    // WebView Recreation
    // -------------------------------------------------------------------------

    private fun recreateWebView() {
        // Returns early when detached, since requireContext and requireActivity would throw.
        if (!isAdded) return
        // The replacement is sized to the full screen rather than to the layout's original params.
        val params = ViewGroup.LayoutParams(
            AppUtils.getScreenWidth(requireContext()),
            AppUtils.getScreenHeight(requireContext())
        )
        // The listener comes off and the view is removed before destroy. The new view is then
        // configured before it is added, so its clients and settings are in place when it
        // attaches.
        webView.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        binding.containerWebview.removeView(webView)
        webView.destroy()
        webView = OtkWebview(requireActivity())
        configureWebView()
        binding.containerWebview.addView(webView, params)
    }

    // -------------------------------------------------------------------------
    // UI State Helpers
    // -------------------------------------------------------------------------

    private fun setWebViewShown(shown: Boolean) {
        webViewShown = shown
    }

    private fun showConnectionError(reCreate: Boolean) {
        // Rebuilds the WebView only when the caller asks for it, while showMaintenance always
        // rebuilds.
        if (reCreate) recreateWebView()
        binding.containerErrorView.removeAllViews()
        binding.containerErrorView.addView(connectionErrorView)
        binding.containerErrorView.visibility = View.VISIBLE
        // Raises the panel above its siblings so it covers the WebView.
        binding.containerErrorView.bringToFront()
        binding.swipeRefresh.isRefreshing = false
        setWebViewShown(false)
    }

    private fun showMaintenance() {
        recreateWebView()
        binding.containerErrorView.removeAllViews()
        binding.containerErrorView.addView(maintenanceView)
        binding.containerErrorView.visibility = View.VISIBLE
        binding.containerErrorView.bringToFront()
        binding.swipeRefresh.isRefreshing = false
        setWebViewShown(false)
    }

    private fun showWebView() {
        binding.containerErrorView.removeAllViews()
        // Hides the full-screen spinner that hideContentViews may have shown.
        binding.webProgressBar.visibility = View.GONE
        binding.containerErrorView.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
        setWebViewShown(true)
        webView.visibility = View.VISIBLE
        webView.bringToFront()
    }

    private fun hideContentViews() {
        binding.containerErrorView.visibility = View.GONE
        // During a pull, the swipe layout's own spinner already shows progress, so the full-screen
        // bar stays hidden.
        if (!binding.swipeRefresh.isRefreshing) {
            binding.webProgressBar.visibility = View.VISIBLE
            binding.horizontalProgressBar.visibility = View.GONE
        } else {
            binding.horizontalProgressBar.visibility = View.VISIBLE
            binding.horizontalProgressBar.visibility = View.GONE
        }
        webView.visibility = View.GONE
    }

    // -------------------------------------------------------------------------
    // WebViewCallback
    // -------------------------------------------------------------------------

    override fun onMaintenanceMode()  = runOnUiThread { showMaintenance() }
    /**
     * Each view change is wrapped in runOnUiThread, so it runs on the UI thread whichever thread
     * the client calls from.
     */
    override fun onWebViewReady()     = runOnUiThread { showWebView() }
    override fun onLoadFailed()       = runOnUiThread { hideContentViews() }
    override fun onLoadResult(reCreate: Boolean) = runOnUiThread { showConnectionError(reCreate) }
    /**
     * A null intent is ignored. The request goes through the activity, so the result reaches the
     * activity's onActivityResult, not this fragment's.
     */
    override fun startIntentForResult(intent: Intent?) {
        intent ?: return
        (requireActivity() as AppCompatActivity).startActivityForResult(intent, 18)
    }

    // -------------------------------------------------------------------------
    // Utilities
    // -------------------------------------------------------------------------

    fun canGoBack(): Boolean = webView.canNavigateBack()
}
