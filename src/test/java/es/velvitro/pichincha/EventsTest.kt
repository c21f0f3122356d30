package es.velvitro.pichincha

import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** J38: the library's events calendar. */
@RunWith(RobolectricTestRunner::class)
class EventsTest {

    private val host = AppHost()

    @After
    fun tearDown() {
        host.stop()
        stopKoin()
    }

    @Test
    fun showsTheComingEvents() {
        host.logIn()
        val screen = host.openFromMore(R.string.EVENTS_TITLE)
        assertNotNull(host.findText(screen.window.decorView, "Taller de escritura creativa"))
    }
}
