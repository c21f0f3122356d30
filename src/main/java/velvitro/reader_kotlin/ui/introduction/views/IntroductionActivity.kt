/*
 * Binds the intro page's LiveData values to its views and collects a view-state flow only while
 * the activity is started. An Image state loads the picture with Glide, and FinishedState closes
 * the activity. The close and link buttons report to the view model, and a URL from openExternally
 * is opened with an ACTION_VIEW intent. The view model is told about the view last, once every
 * observer and the collector are attached, with whether the activity was recreated and whether the
 * malfunction extra was set.
 */
package velvitro.reader_kotlin.ui.introduction.views

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.IntroductionLayoutBinding
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel
import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel.ViewState

/**
 * The library's intro page: its image, title and text, a link, and a bar that counts down the
 * time it stays up.
 */
class IntroductionActivity : AppCompatActivity() {

    private val viewModel: IntroductionViewModel by viewModel()
    private lateinit var binding: IntroductionLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IntroductionLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.closeButton.setOnClickListener(viewModel::onCloseView)
        binding.linkButton.setOnClickListener { viewModel.onLinkButtonClicked() }
        viewModel.header.observe(this) { binding.header.text = it }
        viewModel.description.observe(this) { binding.description.text = it }
        viewModel.hyperlinkButtonText.observe(this) { binding.linkButton.text = it }
        viewModel.imageAlternativeText.observe(this) { binding.image.contentDescription = it }
        viewModel.progressBar.observe(this) { binding.progressBar.progress = it }
        // A null or empty URL is ignored, so no intent is ever started with an empty Uri.
        viewModel.openExternally.observe(this) { url ->
            if (!url.isNullOrEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts when it starts
            // again, so Glide loads and finish() only run while the page is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { state ->
                    when (state) {
                        is ViewState.Image -> Glide.with(this@IntroductionActivity).load(state.urlImage).into(binding.image)
                        ViewState.FinishedState -> finish()
                        ViewState.InitialState -> Unit
                    }
                }
            }
        }
        // isRestored is true when Android recreates the activity, for example after rotation.
        // malfunctionShown is false when the extra is absent.
        viewModel.notifyViewCreated(
            isRestored = savedInstanceState != null,
            malfunctionShown = intent.getBooleanExtra(EXTRA_MALFUNCTION, false)
        )
    }

    /**
     * MainActivity sets this key in the navigation bundle from its state's isMalfunction.
     */
    companion object {
        /** Whether the page tells of a malfunction of the library's service. */
        const val EXTRA_MALFUNCTION = "introduction_malfunction"
    }
}
