package velvitro.reader_kotlin.ui.reader.tts

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import app.tts.defaults.AndroidTtsDefaults
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Reads a text aloud with Android's [TextToSpeech], a sentence at a time: each sentence read leads
 * to the next. [pause] keeps the place, [next] skips a sentence, [stop] ends the reading. The engine
 * is bound at the first reading and speaks once it reports ready; [shutdown] lets it go.
 */
class TTSController(private val context: Context) {

    enum class State { STOPPED, PLAYING, PAUSED }

    private val _state = MutableStateFlow(State.STOPPED)
    val state: StateFlow<State> = _state

    /** The sentence being read (or paused on); "" when stopped. */
    private val _sentence = MutableStateFlow("")
    val sentence: StateFlow<String> = _sentence

    private var engine: TextToSpeech? = null
    private var ready = false
    private var defaults = AndroidTtsDefaults()
    private var sentences: List<String> = emptyList()
    private var index = 0
    private val main = Handler(Looper.getMainLooper())

    /** Reads [text] from its start with [defaults] (language, pitch, speed). */
    fun start(text: String, defaults: AndroidTtsDefaults) {
        this.defaults = defaults
        sentences = text.split(Regex("(?<=[.!?])\\s+|\\n+")).map { it.trim() }.filter { it.isNotEmpty() }
        index = 0
        play()
    }

    fun play() {
        if (index >= sentences.size) return stop()
        _state.value = State.PLAYING
        _sentence.value = sentences[index]
        if (engine == null) engine = TextToSpeech(context) { status ->
            ready = status == TextToSpeech.SUCCESS
            if (ready && _state.value == State.PLAYING) speak()
            else if (!ready) main.post {
                engine?.shutdown()
                engine = null
                if (_state.value == State.PLAYING) _state.value = State.PAUSED
            }
        }.apply { setOnUtteranceProgressListener(progressListener) }
        else if (ready) speak()
    }

    private fun speak() {
        val tts = engine ?: return
        defaults.language?.let { tts.language = it.locale }
        defaults.pitch?.let { tts.setPitch(it.toFloat()) }
        defaults.speed?.let { tts.setSpeechRate(it.toFloat()) }
        tts.speak(sentences[index], TextToSpeech.QUEUE_FLUSH, null, index.toString())
    }

    fun pause() {
        engine?.stop()
        if (_state.value == State.PLAYING) _state.value = State.PAUSED
    }

    /** Skips to the next sentence, read at once when reading (the reading ends after the last). */
    fun next() {
        index++
        if (_state.value == State.PLAYING || index >= sentences.size) play() else _sentence.value = sentences[index]
    }

    fun stop() {
        engine?.stop()
        sentences = emptyList()
        index = 0
        _state.value = State.STOPPED
        _sentence.value = ""
    }

    fun shutdown() {
        stop()
        engine?.shutdown()
        engine = null
        ready = false
    }

    /** The engine reports on its own thread; a sentence read through leads to the next. */
    private val progressListener = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String) {}

        override fun onDone(utteranceId: String) {
            main.post { if (_state.value == State.PLAYING && utteranceId == index.toString()) next() }
        }

        @Deprecated("Deprecated in Java")
        override fun onError(utteranceId: String) {}
    }
}
