// Stand-in for the Readium Kotlin toolkit's ReadiumCSS types (readium-navigator 2.x, epub.css package); not the library's code.
package org.readium.r2.navigator.epub.css

/** A CSS length. */
sealed class Length {
    abstract val value: Double

    data class Rem(override val value: Double) : Length()
}

enum class FontStyle { NORMAL, ITALIC }

enum class FontWeight { NORMAL, BOLD }

/** Layout variables that the reading system sets in the EPUB's stylesheet (a null one is left as it is). */
data class RsProperties(
    val colGap: Length? = null,
    val pageGutter: Length? = null,
    val flowSpacing: Length? = null,
    val paraSpacing: Length? = null,
    val paraIndent: Length? = null,
    val minLineLength: Length? = null,
    val lineLength: Length? = null,
    val maxLineLength: Length.Rem? = null
)
