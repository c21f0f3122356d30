/*
 * Opens the intent's URL in a WebView with JavaScript enabled and a progress view shown from each
 * page start to its finish, under the intent's title. When the intent asks for it, the request
 * carries a Referer header holding preferences.url2. The view is counted through
 * ExternalLinkViewModel only on the first creation. Back walks the WebView's history before
 * leaving.
 */
package velvitro.reader_kotlin.utils.openmanager.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.binding.NubePlayerBinding
import app.ui.dialog.BaseActivity
import app.util.AppPreferences
import app.util.setActionBarTitle
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.common.setVisible
import velvitro.reader_kotlin.utils.openmanager.viewmodel.ExternalLinkViewModel

/**
 * Shows a web page inside the app: a title's external link, a learning experience or an HTML
 * book. The page is asked for with the library's address as referrer when the link needs it.
 */
class ExternalLinkActivity : BaseActivity() {

    private lateinit var binding: NubePlayerBinding
    private val viewModel: ExternalLinkViewModel by viewModel()
    private val preferences: AppPreferences by inject()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NubePlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Missing title or URL extras become empty strings instead of null.
        val title = intent.getStringExtra("bundler_title").orEmpty()
        val url = intent.getStringExtra("bundler_url").orEmpty()
        setActionBarTitle(title, true)
        binding.nubeWebview.settings.javaScriptEnabled = true
        binding.nubeWebview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = binding.nubeProgress.setVisible(true)
            override fun onPageFinished(view: WebView, url: String?) = binding.nubeProgress.setVisible(false)
        }
        // The header map is passed to this loadUrl call only.
        if (intent.getBooleanExtra("bundle_need_referer_header", false)) {
            binding.nubeWebview.loadUrl(url, mapOf("Referer" to preferences.url2))
        } else {
            binding.nubeWebview.loadUrl(url)
        }
        // Skipped when savedInstanceState exists, so recreation does not count the view twice,
        // even though the page itself loads again on every onCreate.
        if (savedInstanceState == null) viewModel.registerView(intent.getStringExtra("bundler_resource_id"), title, intent.getBooleanExtra("bundle_is_experience", false))
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With no history left, the default back handling closes the activity.
        if (binding.nubeWebview.canGoBack()) binding.nubeWebview.goBack() else super.onBackPressed()
    }
}
