package es.velvitro.pichincha

import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** J37: the notifications inbox. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    private val host = AppHost()

    @After
    fun tearDown() {
        host.stop()
        stopKoin()
    }

    @Test
    fun showsTheInbox() {
        host.logIn()
        val screen = host.openFromMore(R.string.NOTIFICATION_SECTION_NAME)
        assertNotNull(host.findText(screen.window.decorView, "Nuevos títulos"))
    }
}
