package information

import analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import es.velvitro.pichincha.R
import velvitro.reader_kotlin.ui.information.viewmodels.InformationWebViewViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.dialog.WebViewFragment
import app.util.AppPreferences
import java.net.URI
import org.koin.android.ext.android.inject

/**
 * This Fragment manage the data inside a WebView to show information to the App
 * This Fragment extends [WebViewFragment]
 *
 */
class InformationWebViewFragment : WebViewFragment() {

    //ViewModel
    private val viewModel: InformationWebViewViewModel by viewModel()
    private val preferences: AppPreferences by inject()
    //String urls for different pages
    private var accessibilityUrl: String = ""
    private var accessibilityCertificateUrl: String = ""
    private var policyUrl: String = ""
    private var forgotPasswordUrl: String = ""
    private var termsUrl: String = ""
    private var privacyUrl: String = ""
    private var createAccountUrl: String = ""

    companion object {
        @JvmStatic
        fun newInstance(): InformationWebViewFragment {
            return InformationWebViewFragment()
        }
    }

    /**
     * Configure the view
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use the view lifecycle, so LiveData values arrive only once started, after the
        // fallback URLs below are read.
        observeViewModel()
        disableRefresh()

        accessibilityUrl = page(R.string.accessibilityURL)
        accessibilityCertificateUrl = if (getString(R.string.ACCESSIBILITY_CERTIFICATE_URL).isEmpty()) "" else page(R.string.ACCESSIBILITY_CERTIFICATE_URL)
        forgotPasswordUrl = if (getString(R.string.forgotPasswordURL).isEmpty()) "" else page(R.string.forgotPasswordURL)
        policyUrl = page(R.string.registerURL)
        termsUrl = this.requireContext().getString(R.string.termsUrl)
        privacyUrl = this.requireContext().getString(R.string.privacyUrl)
        createAccountUrl = this.requireContext().getString(R.string.create_adobe_accountUrl)
    }

    /** A page of the library: the resource's address taken relative to the library's address. */
    private fun page(id: Int) = URI(preferences.url2).resolve(getString(id)).toString()

    /**
     * Load the url, showing PDF files through the Google Drive viewer
     */
    override fun loadUrl(url: String) {
        // Only a case-sensitive ".pdf" suffix is routed through the Drive viewer; every other URL
        // loads unchanged.
        super.loadUrl(if (url.endsWith(".pdf")) "https://drive.google.com/viewerng/viewer?url=$url" else url)
    }

    /**
     * Open the accessibility page url
     *
     */
    fun openAccessibilityPage() {
        loadUrl(accessibilityUrl)
    }

    /**
     * Open the accessibility certificate page url
     *
     */
    fun openCertificatePage() {
        // An empty URL means the page is unavailable, so nothing is loaded.
        if (accessibilityCertificateUrl.isNotEmpty()) {
            loadUrl(accessibilityCertificateUrl)
        }
    }

    /**
     * Open the create account page url
     *
     */
    fun openCreateAccountPage() {
        // The event is tracked on every call; createAccountUrl is never checked for emptiness.
        Analytics.trackCreateAccount()
        loadUrl(createAccountUrl)
    }

    /**
     * Open the forgot password page url
     *
     */
    fun openForgotPasswordPage() {
        if (forgotPasswordUrl.isNotEmpty()) {
            loadUrl(forgotPasswordUrl)
        }
    }

    /**
     * Open the privacy page url
     *
     */
    fun openPrivacyPage() {
        // The URL comes back through privatePolicyApps, whose observer loads it or falls back to
        // privacyUrl.
        viewModel.getPrivacy()
    }

    /**
     * Open the privacy policy page url
     *
     */
    fun openPolicyPage() {
        // The library's configuration gives the registration page; without one, its own address does.
        viewModel.getRegister(policyUrl)
    }

    /**
     * Open the terms page url
     *
     */
    fun openTermsPage() {
        viewModel.getTerms()
    }

    /**
     * private function for the observe Livedata values
     *
     */
    private fun observeViewModel() {
        // An empty terms URL from the view model falls back to the resource termsUrl.
        viewModel.urlTerms.observe(viewLifecycleOwner, Observer<String> { url: String ->
            if (url.isNotEmpty()) {
                loadUrl(url)
            } else {
                loadUrl(termsUrl)
            }
        })
        viewModel.privatePolicyApps.observe(viewLifecycleOwner, Observer<String> { url: String ->
            if (url.isNotEmpty()) {
                loadUrl(url)
            } else {
                loadUrl(privacyUrl)
            }
        })
        // Unlike terms and privacy, these have no fallback, so an empty value loads nothing.
        viewModel.forgotPassword.observe(viewLifecycleOwner, Observer<String> { url: String ->
            if (url.isNotEmpty()) {
                loadUrl(url)
            }
        })
        viewModel.register.observe(viewLifecycleOwner, Observer<String> { url: String ->
            if (url.isNotEmpty()) {
                loadUrl(url)
            }
        })
    }
}
