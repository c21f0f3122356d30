package velvitro.reader_kotlin.ui.splash.views

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.dialogs.showDialogRes
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.splash.viewmodels.SplashViewModel
import velvitro.reader_kotlin.ui.splash.viewmodels.SplashViewModel.ViewState

/**
 * The launcher: it brings the library's list up to date and signs a known patron in again, then
 * opens the main screen or the log-in. A link the app was opened with is kept for the main screen.
 */
class SplashActivity : AppCompatActivity() {

    private val viewModel: SplashViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.data?.let { viewModel.pendingDeepLinking(it.toString()) }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect(::render)
            }
        }
        if (savedInstanceState == null) viewModel.allRequest()
    }

    private fun render(state: ViewState) {
        when (state) {
            ViewState.AuthorizedState -> open(MainActivity::class.java)
            ViewState.LoginRequiredState, ViewState.UnauthorizedState -> open(AuthenticationActivity::class.java)
            ViewState.ClientUpdateFailedState -> showDialogRes(
                this, false, R.string.ALERT_TITLE_ERROR, R.string.ERROR_NO_INTERNET_CONNECTION,
                positiveCallback = ::finish
            )
            ViewState.InitialState -> Unit
        }
    }

    private fun open(screen: Class<*>) {
        startActivity(Intent(this, screen))
        finish()
    }
}
