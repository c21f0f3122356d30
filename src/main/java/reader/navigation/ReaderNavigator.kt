/*
 * Contract for moving through a publication forward, backward, or to a Link or Locator, each
 * returning a Boolean and taking an optional animation flag and completion callback; the current
 * position is exposed as a StateFlow.
 */
package reader.navigation

import kotlinx.coroutines.flow.StateFlow
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator

interface ReaderNavigator {

    fun goForward(
        animated: Boolean = false,
        completion: () -> Unit = {}
    ): Boolean

    fun goBackward(
        animated: Boolean = false,
        completion: () -> Unit = {}
    ): Boolean

    fun go(
        link: Link,
        animated: Boolean = false,
        completion: () -> Unit = {}
    ): Boolean

    val locators: StateFlow<Locator>

    fun go(
        locator: Locator,
        animated: Boolean = false,
        completion: () -> Unit = {}
    ): Boolean

    interface LocatorChangeListener{

        fun onLocatorChanged(locator: Locator){}
    }
}
