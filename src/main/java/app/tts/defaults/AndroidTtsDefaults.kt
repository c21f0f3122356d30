/*
 * Optional TTS defaults, where null means unset; init rejects a pitch or speed at or below zero.
 */
package app.tts.defaults

import tts.TtsLanguage

data class AndroidTtsDefaults(
    val language: TtsLanguage? = null,
    val pitch: Double? = null,
    val speed: Double? = null,
) {
    init {
        require(pitch == null || pitch > 0.0)
        require(speed == null || speed > 0.0)
    }
}
