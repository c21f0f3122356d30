/*
 * Hosts the log-in fragment and carries out the screen changes that LoginViewModel publishes. Each
 * navigation value collected while the activity is started becomes an action here: another
 * activity, a searchable choice dialog, an SSO page in a WebView, or closing. After acting, the
 * activity tells the view model the request is done so that it resets to NONE. Choices made in the
 * dialogs go back to the view model as 1-based positions, and the SSO page hands back the callback
 * address it reached. One dialog reference is shared by both kinds of dialog.
 */
package velvitro.reader_kotlin.ui.authentication

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContentMainBinding
import app.utils.AppUtils
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import models.InformationType
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader.information.view.InformationActivity
import velvitro.reader.signUp.view.SignUpActivity
import velvitro.reader_kotlin.ui.authentication.login.LoginFragment
import velvitro.reader_kotlin.ui.authentication.login.LoginOptionsAdapter
import velvitro.reader_kotlin.ui.authentication.login.LoginScreen
import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel
import velvitro.reader_kotlin.ui.main.MainActivity

/**
 * The log-in: it hosts the log-in screen and opens what that screen asks for (the searchable
 * list of libraries or log-in options, the library's SSO page, the pages about the app), and the
 * main screen once the patron is signed in.
 */
class AuthenticationActivity : AppCompatActivity() {

    private val viewModel: LoginViewModel by viewModel()
    private lateinit var binding: ContentMainBinding
    /**
     * The one dialog on screen, either a list or the SSO page; each new dialog replaces this
     * reference, and the callbacks dismiss whichever dialog it holds.
     */
    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On recreation the fragment manager restores the log-in fragment itself; replacing it
        // again would discard that restored instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.view_container, LoginFragment.create()).commit()
        }
        lifecycleScope.launch {
            // Collects only while started; because navigation is a StateFlow, a request still
            // pending when the activity stops is delivered again on restart.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation.collect(::navigate)
            }
        }
    }

    private fun navigate(navigation: LoginViewModel.Navigation) {
        // Read when the navigation arrives, so the dialogs list the libraries and options the
        // state holds at that moment.
        val state = viewModel.state.value
        when (navigation.screen) {
            // NONE is the reset value, so it returns without calling onNavigationDone.
            LoginScreen.NONE -> return
            LoginScreen.MAIN -> {
                startActivity(Intent(this, MainActivity::class.java))
                // Finishing takes the log-in off the back stack once the patron is signed in.
                finish()
            }
            LoginScreen.LIBRARIES ->
                showOptions(state.libraries.map { it.name }) { viewModel.setLibrarySelected(it + 1) }
            LoginScreen.LOGIN_OPTIONS ->
                showOptions(state.loginOptions.map { it.label }) { viewModel.setLoginOptionsSelected(it + 1) }
            LoginScreen.EXTERNAL_LOGIN -> showSsoPage(navigation.url)
            LoginScreen.CLOSE_APP -> finish()
            LoginScreen.SIGN_UP -> startActivity(Intent(this, SignUpActivity::class.java))
            LoginScreen.ABOUT -> openInformation(InformationType.ABOUT)
            LoginScreen.ACCESSIBILITY -> openInformation(InformationType.ACCESSIBILITY)
            LoginScreen.ACCESSIBILITY_CERTIFICATE -> openInformation(InformationType.ACCESSIBILITY_CERTIFICATE)
            LoginScreen.SUPPORT_ZENDEKS -> AppUtils.showZendeskChat("", this)
            LoginScreen.FORGOT_PASSWORD -> openInformation(InformationType.FORGOT_PASSWORD)
            else -> if (navigation.url.isNotEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(navigation.url)))
        }
        // Resetting to NONE lets the same screen be asked for again, because a StateFlow does not
        // emit a value equal to its current one.
        viewModel.onNavigationDone()
    }

    /** The library's information pages open in their own screen, as from the account. */
    private fun openInformation(type: InformationType) = startActivity(
        Intent(this, InformationActivity::class.java).putExtra("information_load_type_intent_param", type.code)
    )

    /** A searchable list; the choice is reported by its place in [values]. */
    private fun showOptions(values: List<String>, onChosen: (Int) -> Unit) {
        // A choice closes the dialog first and then passes the index on.
        val adapter = LoginOptionsAdapter(values) { index ->
            dialog?.dismiss()
            onChosen(index)
        }
        val search = EditText(this).apply {
            setHint(R.string.REUSABLE_KEY_SELECT)
            // Each edit re-filters the adapter's list.
            doAfterTextChanged { adapter.filter.filter(it) }
        }
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@AuthenticationActivity)
            this.adapter = adapter
        }
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(search)
            addView(list)
        }
        // Shown without buttons; the dialog closes on a choice or when cancelled.
        dialog = AlertDialog.Builder(this).setView(content).show()
    }

    /**
     * The library's SSO page; when it sends the browser back to the app's callback address, that
     * address carries the sign-in.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun showSsoPage(url: String) {
        // The sign-in result is recognised by this address prefix, not by any page finishing its
        // load.
        val callback = getString(R.string.callback)
        val page = WebView(this)
        page.settings.javaScriptEnabled = true
        page.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, address: String, favicon: Bitmap?) {
                // Checked when a page starts, so the redirect is caught before the callback
                // address itself loads; stopLoading halts that load.
                if (address.startsWith(callback)) {
                    view.stopLoading()
                    dialog?.dismiss()
                    // The full address, query included, goes to the view model, which signs in
                    // with it.
                    viewModel.onExternalLoginResult(address)
                }
            }
        }
        dialog = AlertDialog.Builder(this).setView(page).show()
        // Loaded only after the client is set and the dialog shown, so the first redirect is
        // already watched.
        page.loadUrl(url)
    }
}
