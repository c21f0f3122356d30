/*
 * Observes HelpViewModel's address for the view's lifetime and loads it in the inherited web view,
 * then asks the view model to read it.
 */
package velvitro.reader_kotlin.ui.help.views

import android.os.Bundle
import android.view.View
import app.ui.dialog.WebViewFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.help.viewmodels.HelpViewModel

/** The library's help page, in the app's web view. */
class HelpFragment : WebViewFragment() {

    private val viewModel: HelpViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty address loads nothing and leaves the web view as it is.
        viewModel.helpUrl.observe(viewLifecycleOwner) { if (it.isNotEmpty()) loadUrl(it) }
        viewModel.loadHelp()
    }
}
