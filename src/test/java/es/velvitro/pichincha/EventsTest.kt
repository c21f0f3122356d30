/*
 * Logs in, opens the events calendar from the More menu, and checks that a coming workshop's title
 * appears on the screen returned.
 */
package es.velvitro.pichincha

import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The library's events calendar. */
@RunWith(RobolectricTestRunner::class)
class EventsTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun showsTheComingEvents() {
        host.logIn()
        val screen = host.openFromMore(R.string.EVENTS_TITLE)
        assertNotNull(host.findText(screen.window.decorView, "Taller de escritura creativa"))
    }
}
