/*
 * Hosts the reader for one publication, using three view models. ReaderViewModel loads the
 * publication and holds page, progression, bookmark and contents state. ReaderSettingsViewModel
 * holds theme, brightness, screen-on and the percentage mode, and TTSOverlayViewModel reads text
 * aloud. Taps and the seek bar go to ReaderViewModel, whose state is rendered into the toolbar,
 * controls and contents panel; the format-specific fragment is added once the type is known. A
 * different theme restarts the activity with the new style stored in the intent.
 */
package velvitro.reader_kotlin.ui.reader

import android.os.Bundle
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.commitNow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.reader.chapters.ContentsFragment
import app.ui.binding.ActivityReaderBinding
import app.ui.binding.ReaderControlsBinding
import app.ui.binding.TtsOverlayBinding
import epub.reader.EpubReaderFragment
import es.velvitro.pichincha.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pdf.reader.PdfNavigatorFragment
import reader.fontpicker.ReaderSettingsFragment
import reader.ui.themeStyleRes
import ui.BaseAppCompatActivity
import velvitro.reader_kotlin.ui.reader.fragments.ReaderFragment
import velvitro.reader_kotlin.ui.reader.settings.viewmodel.ReaderSettingsViewModel
import velvitro.reader_kotlin.ui.reader.tts.TTSController
import velvitro.reader_kotlin.ui.reader.tts.TTSOverlayViewModel

/**
 * Reads a borrowed e-book or PDF: the loan is named by its cache key in "recordID", and "themeId"
 * gives the reader theme's style. Shows the publication with the reader's controls (progress,
 * contents, settings, bookmark) and the contents panel over it.
 */
class ReaderActivity : BaseAppCompatActivity() {

    companion object {
        const val EXTRA_RECORD_ID = "recordID"
        const val EXTRA_THEME = "themeId"
        /**
         * Marks the settings dialog so a second one is not opened.
         */
        private const val SETTINGS_TAG = "reader_settings"
    }

    private lateinit var binding: ActivityReaderBinding
    private lateinit var controls: ReaderControlsBinding
    private lateinit var menuProvider: ReaderMenuProvider

    private val readerViewModel: ReaderViewModel by viewModel()
    private val settingsViewModel: ReaderSettingsViewModel by viewModel()
    private val ttsViewModel: TTSOverlayViewModel by viewModel()
    private var ttsOverlay: TtsOverlayBinding? = null

    /**
     * Holds the style in use, for comparison with themes chosen later.
     */
    private var themeRes: Int = R.style.ReaderThemeWhite

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme must run before super.onCreate and setContentView, so the views are inflated
        // with the reader style.
        themeRes = intent.getIntExtra(EXTRA_THEME, R.style.ReaderThemeWhite)
        setTheme(themeRes)
        super.onCreate(savedInstanceState)
        binding = ActivityReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The controls live inside the bottom bar's layout, so they are bound from that view
        // instead of being inflated.
        controls = ReaderControlsBinding.bind(binding.bottomBar.root.findViewById(R.id.reader_controls))

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { finish() }
        menuProvider = ReaderMenuProvider(this) { item ->
            when (item.itemId) {
                // The view model calls return Unit; let turns them into true, so the item counts
                // as handled.
                R.id.action_add_bookmark -> readerViewModel.onAddBookmark().let { true }
                R.id.action_remove_bookmark -> readerViewModel.onRemoveBookmark().let { true }
                else -> false
            }
        }
        addMenuProvider(menuProvider, this)

        // A missing extra gives an empty id, which is passed to both loads as is.
        val recordId = intent.getStringExtra(EXTRA_RECORD_ID).orEmpty()
        readerViewModel.loadPublication(recordId)
        settingsViewModel.loadSettings(recordId)

        binding.nextPage.setOnClickListener { readerViewModel.onNextPage() }
        binding.rightNavigation.setOnClickListener { readerViewModel.onNextPage() }
        binding.prevPage.setOnClickListener { readerViewModel.onPreviousPage() }
        binding.leftNavigation.setOnClickListener { readerViewModel.onPreviousPage() }
        controls.contentsButton.setOnClickListener { readerViewModel.onContentsOpened() }
        controls.readerSettingsButton.setOnClickListener { openSettings() }
        controls.ttsButton.setOnClickListener { readAloud() }
        controls.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Only the position where the drag ends is sent, so the reader does not move on every
            // step of the drag.
            override fun onStopTrackingTouch(seekBar: SeekBar) = readerViewModel.onProgressionSelected(seekBar.progress)
        })
        onBackPressedDispatcher.addCallback(this) {
            // Back first closes the contents panel; the activity finishes only when the panel is
            // already closed.
            if (readerViewModel.readerState.value.contentsOpen) readerViewModel.onContentsClosed() else finish()
        }

        lifecycleScope.launch {
            // All collectors stop below STARTED and start again on each start, receiving the
            // latest state again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { readerViewModel.publicationState.collect { showReader(it.readerType) } }
                launch { readerViewModel.readerState.collect { render(it) } }
                launch {
                    settingsViewModel.onNewThemeSelected.filterNotNull().collect { applyTheme(it.theme.themeStyleRes()) }
                }
                launch {
                    settingsViewModel.settingsUiState.collect { state ->
                        window.attributes = window.attributes.apply {
                            // Brightness is stored from 0 to 100, while the window takes 0 to 1,
                            // so 60 becomes 0.6. With no settings, the override is removed and the
                            // system brightness applies.
                            screenBrightness = state.settings?.brightness?.let { it / 100f }
                                ?: WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                        }
                        if (state.keepScreenOn) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }
                }
                launch {
                    // Only non-null values that differ from the previous one are passed to the
                    // reader view model.
                    settingsViewModel.settingsUiState.map { it.settings?.isPercentage }.filterNotNull()
                        .distinctUntilChanged().collect { readerViewModel.onPercentageSettingChanged(it) }
                }
            }
        }
    }

    /** Puts the reader of the publication's format in place once its type is known. */
    private fun showReader(type: ReaderType) {
        // Nothing happens while the type is unknown or once a reader fragment is in the container,
        // so later emissions and restored fragments keep the existing one.
        if (type == ReaderType.NONE || supportFragmentManager.findFragmentById(R.id.reader_content) != null) return
        supportFragmentManager.commitNow {
            // Any type other than PDF gets the EPUB reader.
            replace(R.id.reader_content, if (type == ReaderType.PDF) PdfNavigatorFragment() else EpubReaderFragment())
        }
    }

    private fun render(state: ReaderViewModel.ReaderState) {
        binding.loadingView.isVisible = state.isLoading
        binding.toolbarLayout.toolbar.title = state.title()
        binding.bookmarkLabel.isVisible = state.isBookmarked
        menuProvider.setBookmarked(state.isBookmarked)
        // The menu is rebuilt on every render, so the add and remove bookmark items follow the
        // state.
        invalidateMenu()
        when (val progression = state.progression) {
            is Progression.PageProgression -> {
                // Page progression shows both the page of the total and the percentage; the same
                // percentage drives the seek bar.
                controls.progressPage.text = getString(R.string.READER_PAGE_OF, progression.currentPosition, progression.totalPositions)
                controls.progressPercentage.text = getString(R.string.READER_PERCENTAGE, progression.progression)
                controls.seekbar.progress = progression.progression
            }
            is Progression.PercentageProgression -> {
                // Percentage mode has no page count, so the page text is cleared.
                controls.progressPage.text = ""
                controls.progressPercentage.text = getString(R.string.READER_PERCENTAGE, progression.progression)
                controls.seekbar.progress = progression.progression
            }
            // With no progression yet, the controls keep their previous values.
            null -> Unit
        }
        showContents(state.contentsOpen)
        state.error?.let {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
            // The error is acknowledged right after the toast, so the next state does not show it
            // again.
            readerViewModel.onErrorShown()
        }
    }

    private fun showContents(open: Boolean) {
        val shown = supportFragmentManager.findFragmentById(R.id.contents_container)
        binding.contentsContainer.isVisible = open
        // The fragment is added only on opening and removed only on closing, so repeated renders
        // with the same flag do not recreate it.
        if (open && shown == null) {
            supportFragmentManager.commitNow { replace(R.id.contents_container, ContentsFragment()) }
        } else if (!open && shown != null) {
            supportFragmentManager.commitNow { remove(shown) }
        }
    }

    /** Reads the page shown aloud, in the overlay's controls. */
    private fun readAloud() {
        (supportFragmentManager.findFragmentById(R.id.reader_content) as? ReaderFragment)?.getCurrentPageText() ?: return
        // The overlay is inflated into the root and bound once, then reused.
        if (ttsOverlay == null) ttsOverlay = TtsOverlayBinding.inflate(layoutInflater, binding.root, true).also(::bindTtsOverlay)
        lifecycleScope.launch {
            // Takes the first language in the metadata, or null when there is none.
            val language = readerViewModel.publicationState.value.publication?.metadata?.languages?.firstOrNull()
            // Waits for the first non-blank page text before reading.
            ttsViewModel.read(readerViewModel.pageText.first { it.isNotBlank() }, language)
        }
    }

    private fun bindTtsOverlay(overlay: TtsOverlayBinding) {
        val player = overlay.ttsControls
        player.playPause.setOnClickListener { ttsViewModel.onPlayPause() }
        player.next.setImageResource(R.drawable.i_navigate_next_24)
        player.next.contentDescription = getString(R.string.READER_NEXT_PAGE)
        player.next.setOnClickListener { ttsViewModel.onNext() }
        player.closeButton.text = getString(R.string.ACCESSIBILITY_BUTTON_CLOSE)
        player.closeButton.setOnClickListener { ttsViewModel.onStop() }
        player.increaseSpeed.setOnClickListener { ttsViewModel.onSpeedChanged(true) }
        player.decreaseSpeed.setOnClickListener { ttsViewModel.onSpeedChanged(false) }
        // These collectors start once, when the overlay is first bound.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { ttsViewModel.sentence.collect { overlay.ttsText.text = it } }
                launch { ttsViewModel.speed.collect { player.speed.text = getString(R.string.READER_PERCENTAGE, it) } }
                launch {
                    ttsViewModel.state.collect { state ->
                        val playing = state == TTSController.State.PLAYING
                        // The overlay is hidden only when stopped; a paused reading keeps it
                        // visible.
                        overlay.root.isVisible = state != TTSController.State.STOPPED
                        player.playPause.setImageResource(if (playing) R.drawable.i_pause else R.drawable.i_play)
                        player.playPause.contentDescription = getString(if (playing) R.string.PLAYER_PAUSE_BUTTON else R.string.PLAYER_PLAY_BUTTON)
                    }
                }
            }
        }
    }

    private fun openSettings() {
        // A second tap while the dialog is shown does nothing.
        if (supportFragmentManager.findFragmentByTag(SETTINGS_TAG) != null) return
        settingsViewModel.onSettingsClosed()
        ReaderSettingsFragment().show(supportFragmentManager, SETTINGS_TAG)
    }

    /** A theme is a style of the whole screen: another one takes the screen made again. */
    private fun applyTheme(style: Int) {
        // The same style is ignored, so a theme emitted again does not restart the activity a
        // second time. After recreate, onCreate reads the new style into themeRes.
        if (style == themeRes) return
        // recreate keeps this intent, so onCreate finds the new style here.
        intent.putExtra(EXTRA_THEME, style)
        recreate()
    }
}
