// Stand-in for the Readium Kotlin toolkit's navigator preference types (readium-navigator 2.x, preferences package); not the library's code.
package org.readium.r2.navigator.preferences

/** A navigator whose presentation is set through preferences of type [P], giving settings of type [S]. */
interface Configurable<S : Configurable.Settings, P : Configurable.Preferences<P>> {
    interface Settings
    interface Preferences<P : Preferences<P>>
}

/** One preference of an editor: its current value, and [set] to change it (null clears it). */
class Preference<T>(private val get: () -> T?, private val put: (T?) -> Unit) {
    val value: T? get() = get()

    fun set(value: T?) = put(value)
}

enum class Axis { HORIZONTAL, VERTICAL }

enum class Fit { CONTAIN, WIDTH }

enum class ReadingProgression { LTR, RTL }

enum class ColumnCount { ONE, TWO }

enum class TextAlign { DEFAULT, JUSTIFY, LEFT }

@JvmInline
value class FontFamily(val name: String) {
    companion object {
        val OPEN_DYSLEXIC = FontFamily("OpenDyslexic")
    }
}

/** A colour as an Android colour int. */
@JvmInline
value class Color(val int: Int)
