/*
 * Lists the selectable reader fonts, each paired with a display name, with NOTO_SANS returned as
 * the default.
 */
package reader.settings

enum class FontFamily(val displayName: String) {
    LATO("Lato"),
    NOTO_SANS_MONO("Noto Sans Mono"),
    NOTO_SANS("Noto Sans"),
    OPEN_DYSLEXIC("OpenDyslexic"),
    ROBOTO("Roboto"),
    TINOS("Tinos");

    companion object {
        fun getDefault() = DEFAULT

        private val DEFAULT: FontFamily = NOTO_SANS
    }
}
