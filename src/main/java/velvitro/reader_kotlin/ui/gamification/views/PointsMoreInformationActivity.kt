/*
 * Shows a screen with a title, a subtitle and four text sections, all filled from a view model.
 * onCreate picks a dialog theme on tablets, inflates the layout, asks the view model to load its
 * content, then binds each LiveData field to one text view.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.dialog.BaseActivity
import app.ui.binding.PointsMoreInformationBinding
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.gamification.viewmodels.PointsMoreInformationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.isTablet
import app.util.setActionBarIcon

class PointsMoreInformationActivity : BaseActivity() {

    private lateinit var binding: PointsMoreInformationBinding

    /**
     * Koin resolves this lazily on first access in onCreate, and ties it to this activity's
     * lifecycle.
     */
    private val viewModel: PointsMoreInformationViewModel by viewModel()

    private fun bindClickListeners() {
        binding.closeButton.setOnClickListener { onCloseClicked() }
    }

    private fun onCloseClicked() {
        // Ending the activity also dismisses the dialog on tablets.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // On tablets the screen is shown as a dialog
        if (isTablet()) {
            // Touching outside the dialog does not dismiss it, so the close button is how the user
            // leaves.
            setFinishOnTouchOutside(false)
            // The theme must be set before super.onCreate and setContentView, or the layout is
            // inflated with the normal theme.
            setTheme(R.style.AppTheme_Dialog)
        }
        super.onCreate(savedInstanceState)
        binding = PointsMoreInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Loading starts before the observers are attached. LiveData hands its latest value to an
        // observer when the observer becomes active, so a result that arrives early is still
        // shown.
        viewModel.loadMoreInformation()
        setActionBarIcon(R.drawable.i_close_24_suggest)
        bindClickListeners()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The subtitle is assigned as is, null included, unlike the fields below.
                viewModel.subTitle.observe(this@PointsMoreInformationActivity) {
                    binding.subTitleText.text = it
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.title.observe(this@PointsMoreInformationActivity) {
                    // A null value is skipped, so the text view keeps whatever it already held.
                    it?.let {
                        binding.titleText.text = it
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.toBorrow.observe(this@PointsMoreInformationActivity) { toBorrow ->
                    toBorrow?.let {
                        binding.toBorrowText.text = it
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.toConsume.observe(this@PointsMoreInformationActivity) { toConsume ->
                    toConsume?.let {
                        binding.toConsumeText.text = it
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.toValue.observe(this@PointsMoreInformationActivity) { toValue ->
                    toValue?.let {
                        binding.toValueText.text = it
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.toComment.observe(this@PointsMoreInformationActivity) { comment ->
                    comment?.let {
                        binding.toCommentText.text = it
                    }
                }
            }
        }
    }
}
