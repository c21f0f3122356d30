/*
 * Lists three highlight colors, each with a string value that toString returns.
 */
package app.reader.annotation

enum class HighlightColor(val value: String) {
    YELLOW("highlight-yellow"),
    BLUE("highlight-blue"),
    GREEN("highlight-green");

    override fun toString() = value

    companion object {
        fun fromValue(value: String?) =
            entries.firstOrNull { it.toString().equals(value, true) }
    }
}
