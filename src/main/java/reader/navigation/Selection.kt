package reader.navigation

import android.graphics.RectF
import org.readium.r2.shared.publication.Locator

/**
 * Pairs a selection's locator with its on-screen rectangle, when one is known.
 */
data class Selection(val locator: Locator, val rect: RectF?)
