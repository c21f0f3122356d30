/*
 * Logs in, opens the notifications section from More, and looks for the expected inbox entry in
 * the screen that opens.
 */
package es.velvitro.pichincha

import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notifications inbox. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun showsTheInbox() {
        host.logIn()
        val screen = host.openFromMore(R.string.NOTIFICATION_SECTION_NAME)
        assertNotNull(host.findText(screen.window.decorView, "Nuevos títulos"))
    }
}
