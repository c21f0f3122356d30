/*
 * Adds touch-gesture callbacks to the navigator, whose defaults decline taps and drags but accept
 * link taps.
 */
package reader.navigation

import android.graphics.PointF
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator

interface ReaderTouchNavigator : ReaderNavigator {

    /**
     * Returns the flow's current value at once, with no suspension in this default.
     */
    suspend fun awaitLocator(): Locator {
        return locators.value
    }

    interface TouchListener : ReaderNavigator.LocatorChangeListener{

        fun onTap(point: PointF): Boolean = false

        fun onDragStart(startPoint: PointF, offset: PointF): Boolean = false

        fun onDragMove(startPoint: PointF, offset: PointF): Boolean = false

        fun onDragEnd(startPoint: PointF, offset: PointF): Boolean = false

        /**
         * Defaults to true, unlike the other gesture callbacks.
         */
        fun onLinkTap(link: Link): Boolean = true
    }
}
