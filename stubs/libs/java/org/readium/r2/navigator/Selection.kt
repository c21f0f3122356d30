// Stand-in for the Readium Kotlin toolkit's Selection (readium-navigator 2.x); not the library's code.
package org.readium.r2.navigator

import android.graphics.RectF
import org.readium.r2.shared.publication.Locator

/** The text the user selected: where it is (its text in [Locator.text]) and where it shows on screen. */
data class Selection(val locator: Locator, val rect: RectF?)
