// Stand-in for the Readium Kotlin toolkit's Decoration (readium-navigator 2.x); not the library's code.
package org.readium.r2.navigator

import androidx.annotation.ColorInt
import org.readium.r2.shared.publication.Locator

/** A mark drawn over a part of a publication, such as a highlight. */
data class Decoration(
    val id: String,
    val locator: Locator,
    val style: Style,
    val extras: Map<String, Any> = emptyMap()
) {
    interface Style {
        data class Highlight(@ColorInt val tint: Int, val isActive: Boolean = false) : Style
    }
}
