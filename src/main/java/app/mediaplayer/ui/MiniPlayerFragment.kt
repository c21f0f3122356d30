/*
 * Shows a compact player bar bound to the activity-scoped MediaPlayerViewModel, so it follows the
 * same playback as other screens that use that view model. Two coroutines on the view lifecycle
 * feed PlaybackStateCollector and ProgressCollector. These write the titles, icon, colors, image,
 * button dimming and seek bar straight into binding. Taps on the controls and on the container
 * only call view model methods. binding is inflated in onCreateView before onViewCreated starts
 * the collectors and sets up the buttons. On phones, forward, next and previous are hidden,
 * leaving rewind and play/pause.
 */
package app.mediaplayer.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ui.binding.MiniPlayerBinding
import app.util.setDimmed
import app.util.dpToPx
import app.utils.AppUtils.isTablet
import es.velvitro.pichincha.R
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.common.loadImage
import ui.common.setVisible
import androidx.core.content.ContextCompat

class MiniPlayerFragment : Fragment() {
    private val viewModel: MediaPlayerViewModel by activityViewModel()
    private lateinit var binding: MiniPlayerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MiniPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Separate coroutines let both flows be collected at the same time, because a single
        // collect call stays suspended for as long as its flow keeps emitting.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect(PlaybackStateCollector(this@MiniPlayerFragment))
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.progressUiState.collect(ProgressCollector(this@MiniPlayerFragment))
        }

        setupClickListeners()
        styleMiniPlayerButtons()
    }

    /**
     * controlsDisabled dims all five buttons. A chapeterIndex of 0 dims previous. The third
     * argument is the negation of state.hasNext, so next is dimmed when there is no following
     * chapter.
     */
    private fun updateNavigationButtons(controlsDisabled: Boolean, chapeterIndex: Int, hasNext: Boolean) {
        binding.controls.forwardButton.setDimmed(controlsDisabled)
        binding.controls.rewindButton.setDimmed(controlsDisabled)
        binding.controls.nextButton.setDimmed(controlsDisabled || hasNext)
        binding.controls.prevButton.setDimmed(controlsDisabled || chapeterIndex == 0)
        binding.controls.playPauseButton.setDimmed(controlsDisabled)
    }

    private fun styleMiniPlayerButtons() {
        // The seek bar only shows progress here, so users cannot drag it.
        binding.seekBar.isEnabled = false
        // On phones the mini player keeps only rewind and a small, plain play/pause button
        if (isTablet().not()) {
            val playMargins = binding.controls.playPauseButton.layoutParams as ConstraintLayout.LayoutParams
            with(binding.controls) {
                forwardButton.setVisible(false)
                nextButton.setVisible(false)
                prevButton.setVisible(false)
            }

            with(binding.controls.playPauseButton) {
                background = null
                imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_player))
                setPadding(0, 0, 0, 0)
                // Shrinks the button to a 24 dp square, converted to pixels, and reassigns
                // layoutParams so the new size takes effect.
                playMargins.width = dpToPx(24)
                playMargins.height = dpToPx(24)
                layoutParams = playMargins
            }
        }
    }

    private fun setupClickListeners() {
        binding.controls.playPauseButton.setOnClickListener { viewModel.playPause() }
        binding.controls.rewindButton.setOnClickListener { viewModel.rewind() }
        binding.controls.forwardButton.setOnClickListener { viewModel.forward() }
        binding.controls.nextButton.setOnClickListener { viewModel.next() }
        binding.controls.prevButton.setOnClickListener { viewModel.previous() }
        binding.container.setOnClickListener { viewModel.onMiniPlayerClick() }
    }

    /**
     * The icon and the spoken description change together, so the description names the action a
     * tap will take.
     */
    private fun showPlayPauseIcon(isPlaying: Boolean) {
        binding.controls.playPauseButton.run {
            if (isPlaying) {
                contentDescription = this@MiniPlayerFragment.getString(R.string.PLAYER_PAUSE_BUTTON)
                setImageResource(R.drawable.i_pause)
            } else {
                contentDescription = this@MiniPlayerFragment.getString(R.string.PLAYER_PLAY_BUTTON)
                setImageResource(R.drawable.i_play)
            }
        }
    }

    /**
     * These collectors reach into the fragment's binding directly. They only run inside the
     * fragment view's lifecycleScope coroutines, after the binding has been inflated.
     */
    class PlaybackStateCollector(private val fragment: MiniPlayerFragment) :
        FlowCollector<MediaPlayerViewModel.PlaybackState> {
        override suspend fun emit(value: MediaPlayerViewModel.PlaybackState) {
            applyPlaybackState(value)
        }

        private fun applyPlaybackState(state: MediaPlayerViewModel.PlaybackState) {
            // Falls back to a 1-based chapter label, so a chapterIndex of 0 shows as chapter 1.
            // Text is set only when it differs, which avoids reassigning identical text on every
            // emission.
            val currentTitleLabel = state.title.ifEmpty { fragment.getString(R.string.PLAYER_CHAPTER_LABEL, state.chapterIndex + 1) }
            if (currentTitleLabel != fragment.binding.title.text) {
                fragment.binding.title.text = currentTitleLabel
            }

            if (fragment.binding.subtitle.text != state.subtitle) {
                fragment.binding.subtitle.text = state.subtitle
            }

            with(fragment.binding) {
                // Android runs a marquee only on selected TextViews, so this lets the text scroll
                // if the layout asks for marquee ellipsizing.
                title.isSelected = true
                subtitle.isSelected = true
            }

            fragment.showPlayPauseIcon(state.isPlaying)
            fragment.binding.container.setBackgroundColor(state.backgroundColor)

            // On tablets the play/pause icon takes the state's background color. Phones keep the
            // fixed tint set in styleMiniPlayerButtons.
            if (isTablet()) {
                fragment.binding.controls.playPauseButton.imageTintList = ColorStateList.valueOf(state.backgroundColor)
            }

            fragment.binding.image.loadImage(state.imageUrl)

            fragment.updateNavigationButtons(!state.controlsEnabled, state.chapterIndex, !state.hasNext)
        }
    }

    class ProgressCollector(private val fragment: MiniPlayerFragment) :
        FlowCollector<MediaPlayerViewModel.ProgressState> {
        override suspend fun emit(value: MediaPlayerViewModel.ProgressState) {
            applyProgressState(value)
        }

        private fun applyProgressState(state: MediaPlayerViewModel.ProgressState) {
            // Both values are truncated to Int. max is set before progress so that progress is
            // limited by the new maximum rather than the old one.
            fragment.binding.seekBar.max = state.max.toInt()
            fragment.binding.seekBar.progress = state.progress.toInt()
        }
    }
}
