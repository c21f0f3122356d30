/*
 * Inflates the player layout, wires each control to MediaPlayerViewModel, then starts the view
 * model with arguments read from the intent extras and a factory that picks the playback strategy.
 * Control flows one way: clicks call view model methods, and three collectors mirror its state,
 * progress and background flows back into the views while the activity is started. The isSeeking
 * flag is shared between the seek bar listener and the progress collector. It keeps playback
 * updates from moving the thumb under the user's finger, and the seek is sent only when the touch
 * ends.
 */
package velvitro.reader_kotlin.ui.mediaplayer.views

import android.os.Bundle
import android.widget.SeekBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.mediaplayer.GetChapters
import app.ui.binding.AudioPlayerBinding
import app.ui.dialog.BaseActivity
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import playback.ExoPlayerStrategy
import playback.FreeFileStrategy
import playback.FreeUrlStrategy
import playback.QuanerelStrategy
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel

/**
 * The audiobook and video player. OpenResourceManager starts it with the loan's extras
 * (record_id, checkout_id, title, author, cover, chapter, progress ...). Paid encrypted media
 * plays through MediaPlayerService, free media through the free file or free url session, the
 * audiobook vendor's through QuanerelPlayerService.
 */
class MediaPlayerActivity : BaseActivity() {

    private lateinit var binding: AudioPlayerBinding
    private val viewModel: MediaPlayerViewModel by viewModel()
    /**
     * True only between the start and end of a touch on the seek bar; read by the progress
     * collector in observe.
     */
    private var isSeeking = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AudioPlayerBinding.bind(layoutInflater.inflate(R.layout.audio_player, null))
        setContentView(binding.root)
        binding.spinnerTitle.text = intent.getStringExtra("title")
        setupControls()
        observe()
        // Resolved once and shared by three of the four strategies; QuanerelStrategy gets its own
        // dependency from get() instead.
        val getChapters: GetChapters = get()
        val isOcs = intent.getBooleanExtra("is_ocs", false)
        val isStreaming = intent.getBooleanExtra("is_streaming", false)
        // The first true flag wins: is_ocs, then is_quanerel, then is_streaming, else the free
        // file strategy. For example, is_ocs and is_streaming both true gives ExoPlayerStrategy.
        viewModel.start(mediaArgs()) {
            when {
                isOcs -> ExoPlayerStrategy(applicationContext, getChapters)
                intent.getBooleanExtra("is_quanerel", false) -> QuanerelStrategy(applicationContext, get())
                isStreaming -> FreeUrlStrategy(applicationContext, getChapters)
                else -> FreeFileStrategy(applicationContext, getChapters)
            }
        }
    }

    /**
     * Missing string extras become empty strings, and missing numbers fall back to the defaults
     * here: audio, speed 1, chapter 0, progress 0, playing rather than paused.
     */
    private fun mediaArgs() = MediaPlayerViewModel.MediaArgs(
        recordId = intent.getStringExtra("record_id").orEmpty(),
        checkoutId = intent.getStringExtra("checkout_id").orEmpty(),
        nubePlayerId = intent.getStringExtra("nubeplayerId").orEmpty(),
        title = intent.getStringExtra("title").orEmpty(),
        author = intent.getStringExtra("author").orEmpty(),
        cover = intent.getStringExtra("cover").orEmpty(),
        isAudio = intent.getBooleanExtra("is_audio", true),
        speed = intent.getFloatExtra("speed_value", 1f),
        chapter = intent.getIntExtra("chapter", 0),
        progress = intent.getLongExtra("progress", 0L),
        lastUsedDate = intent.getLongExtra("last_used_date", 0L),
        startPaused = intent.getBooleanExtra("is_paused", false)
    )

    private fun setupControls() = with(binding) {
        closeButton.setOnClickListener { finish() }
        playPause.setOnClickListener { viewModel.playPause() }
        next.setOnClickListener { viewModel.next() }
        previous.setOnClickListener { viewModel.previous() }
        decreaseSpeed.setOnClickListener { viewModel.changeSpeed(faster = false) }
        increaseSpeed.setOnClickListener { viewModel.changeSpeed(faster = true) }
        // The marker beside the seek bar sets a bookmark at the current position.
        handlerIndicator.setOnClickListener { viewModel.addBookmark() }
        languageSpinner.setOnClickListener { showChaptersAndBookmarks() }
        expandIcon.setOnClickListener { showChaptersAndBookmarks() }
        speedLayout.setOnClickListener {
            // The speed control's top-left on screen, handed to the sheet together with the
            // current speed so it can open beside the control.
            val location = IntArray(2).also { speedLayout.getLocationOnScreen(it) }
            SpeedSleepTimerFragment.newInstance(viewModel.state.value.speed, location[0], location[1], false)
                .show(supportFragmentManager, SpeedSleepTimerFragment.tag)
        }
        // onProgressChanged does nothing, so dragging only moves the thumb. One seekTo is sent on
        // release, in the same units as progressUiState, because the bar's max comes from it.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeeking = true
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isSeeking = false
                viewModel.seekTo(seekBar.progress.toLong())
            }
        })
    }

    private fun showChaptersAndBookmarks() {
        // The view model is told before the sheet is shown; the sheet gets the root's height and
        // width.
        viewModel.onShowDialog()
        ChapterBookmarkBottomSheet.newInstance(
            intent.getStringExtra("title").orEmpty(), binding.root.height, binding.root.width
        ).show(supportFragmentManager, ChapterBookmarkBottomSheet::class.java.simpleName)
    }

    private fun observe() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.state.collect { state ->
                        val chapter = viewModel.chaptersState.value.chapters.getOrNull(state.chapterIndex)
                        binding.spinnerLanguageText.text = chapter?.title.orEmpty()
                            .ifEmpty { getString(R.string.PLAYER_CHAPTER_LABEL, state.chapterIndex + 1) }
                        binding.playPause.setImageResource(if (state.isPlaying) R.drawable.i_pause else R.drawable.i_play)
                        binding.playPause.contentDescription =
                            getString(if (state.isPlaying) R.string.PLAYER_PAUSE_BUTTON else R.string.PLAYER_PLAY_BUTTON)
                        binding.speed.text = "${state.speed}x"
                        // Next also needs hasNext, but previous is gated only by controlsEnabled.
                        binding.next.isEnabled = state.controlsEnabled && state.hasNext
                        binding.previous.isEnabled = state.controlsEnabled
                        binding.playPause.isEnabled = state.controlsEnabled
                        // The plain colour applies only while no background drawable has arrived;
                        // once one is set, later colours are skipped.
                        if (viewModel.background.value == null) binding.root.setBackgroundColor(state.backgroundColor)
                    }
                }
                launch {
                    viewModel.progressUiState.collect { progress ->
                        if (!isSeeking) {
                            binding.seekBar.max = progress.max.toInt()
                            binding.seekBar.progress = progress.progress.toInt()
                            binding.seekBar.secondaryProgress = progress.buffered.toInt()
                        }
                    }
                }
                launch {
                    // A null emission leaves the current background in place rather than clearing
                    // it.
                    viewModel.background.collect { drawable -> drawable?.let { binding.root.background = it } }
                }
            }
        }
    }
}
