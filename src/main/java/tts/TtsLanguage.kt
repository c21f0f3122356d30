package tts

import java.util.Locale

/** A language to read aloud in, by its code ("es", "spa", "en-US"). */
data class TtsLanguage(val code: String) {
    val locale: Locale get() = Locale.forLanguageTag(code)
}
