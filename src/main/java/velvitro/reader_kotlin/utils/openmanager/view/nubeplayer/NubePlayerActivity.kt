/*
 * Runs a web player in a WebView whose settings depend on the NubeProduct in the intent. A missing
 * extra, or one of another type, falls back to NUBE_READER. A course hides the action bar, while
 * other products show the title. Only the reader needs a user gesture before media plays. The page
 * is loaded on first creation and restored after recreation from the WebView state that
 * onSaveInstanceState writes, and onDestroy destroys the WebView.
 */
package velvitro.reader_kotlin.utils.openmanager.view.nubeplayer

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import app.nube.NubeProduct
import app.ui.binding.NubePlayerBinding
import app.ui.dialog.BaseActivity
import app.util.setActionBarTitle
import ui.common.setVisible

/**
 * The library's web player: a loan opened on line (a book in the web reader, audio or video in
 * the player, a course) runs in it, full screen for a course.
 */
class NubePlayerActivity : BaseActivity() {

    private lateinit var binding: NubePlayerBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NubePlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val product = intent.getSerializableExtra("bundle_nubereader_type") as? NubeProduct ?: NubeProduct.NUBE_READER
        if (product == NubeProduct.NUBE_COURSE) supportActionBar?.hide()
        else setActionBarTitle(intent.getStringExtra("bundle_nubereader_title"), true)
        with(binding.nubeWebview.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            mediaPlaybackRequiresUserGesture = product == NubeProduct.NUBE_READER
        }
        binding.nubeWebview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = binding.nubeProgress.setVisible(true)
            override fun onPageFinished(view: WebView, url: String?) = binding.nubeProgress.setVisible(false)
        }
        // restoreState brings back the WebView's saved history from the bundle instead of loading
        // the URL again.
        if (savedInstanceState == null) binding.nubeWebview.loadUrl(intent.getStringExtra("bundle_nubereader_url").orEmpty())
        else binding.nubeWebview.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the WebView's state into the same bundle that onCreate restores from.
        binding.nubeWebview.saveState(outState)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onDestroy() {
        binding.nubeWebview.destroy()
        super.onDestroy()
    }
}
