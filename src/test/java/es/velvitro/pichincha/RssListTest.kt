/*
 * Logs in, opens title 3008, checks that its RSS button is visible, and after a click expects two
 * item titles from that title's feed among the shown texts.
 */
package es.velvitro.pichincha

import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A title with RSS items opens their list from its page. */
@RunWith(RobolectricTestRunner::class)
class RssListTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun titleOpensItsRssItems() {
        host.logIn()
        val open = host.openTitle("3008").findViewById<View>(R.id.open_rss_button)
        assertTrue(open.isShown)
        open.performClick()
        host.settle()
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Down the Rabbit-Hole", "The Pool of Tears")))
    }
}
