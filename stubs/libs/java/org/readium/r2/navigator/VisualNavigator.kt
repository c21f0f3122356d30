// Stand-in for the Readium Kotlin toolkit's VisualNavigator (readium-navigator 2.x); not the library's code.
package org.readium.r2.navigator

import android.graphics.PointF
import kotlinx.coroutines.flow.StateFlow
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication

/** A navigator that shows a publication: it keeps the current location and moves through it. */
interface VisualNavigator {

    val publication: Publication

    val currentLocator: StateFlow<Locator>

    fun go(locator: Locator, animated: Boolean = false, completion: () -> Unit = {}): Boolean

    fun go(link: Link, animated: Boolean = false, completion: () -> Unit = {}): Boolean

    fun goForward(animated: Boolean = false, completion: () -> Unit = {}): Boolean

    fun goBackward(animated: Boolean = false, completion: () -> Unit = {}): Boolean

    /** The locator of the first element shown. */
    suspend fun firstVisibleElementLocator(): Locator?

    interface Listener {
        fun onTap(point: PointF): Boolean = false
    }
}
