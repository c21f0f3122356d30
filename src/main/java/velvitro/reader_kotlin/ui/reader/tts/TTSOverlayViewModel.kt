package velvitro.reader_kotlin.ui.reader.tts

import analytics.Analytics
import androidx.lifecycle.ViewModel
import app.tts.defaults.AndroidTtsDefaults
import app.util.AppPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tts.TtsLanguage

/**
 * The read-aloud overlay of the reader: reads the page's text in the book's language at the
 * patron's speed (kept on the device, in percent), with play, pause, next and stop.
 */
class TTSOverlayViewModel(
    private val ttsController: TTSController,
    private val appPreferences: AppPreferences,
    private val analytics: Analytics,
) : ViewModel() {

    companion object {
        private const val SPEED_KEY = "TtsSpeed"
    }

    val state: StateFlow<TTSController.State> = ttsController.state
    val sentence: StateFlow<String> = ttsController.sentence

    private val _speed = MutableStateFlow(appPreferences.getIntPreference(SPEED_KEY).takeIf { it > 0 } ?: 100)
    val speed: StateFlow<Int> = _speed

    fun read(text: String, language: String?) {
        if (text.isBlank()) return
        analytics.track("READER_TTS_PLAY")
        ttsController.start(text, AndroidTtsDefaults(language?.let { TtsLanguage(it) }, speed = _speed.value / 100.0))
    }

    fun onPlayPause() = if (state.value == TTSController.State.PLAYING) ttsController.pause() else ttsController.play()

    fun onNext() = ttsController.next()

    fun onStop() = ttsController.stop()

    /** A quarter faster or slower, from half to twice the normal speed; it applies from the next reading. */
    fun onSpeedChanged(faster: Boolean) {
        _speed.value = (_speed.value + if (faster) 25 else -25).coerceIn(50, 200)
        appPreferences.setIntPreference(SPEED_KEY, _speed.value)
    }

    override fun onCleared() {
        ttsController.shutdown()
    }
}
