/*
 * Lists the reader themes, with WHITE returned by getDefault.
 */
package reader.settings

enum class Theme {
    WHITE,
    BLACK,
    SEPIA,
    DARK_GRAY;

    companion object {
        fun getDefault() = DEFAULT

        private val DEFAULT = WHITE
    }
}
