package es.velvitro.pichincha

import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** J32: the reading statistics. */
@RunWith(RobolectricTestRunner::class)
class StatisticsTest {

    private val host = AppHost()

    @After
    fun tearDown() {
        host.stop()
        stopKoin()
    }

    @Test
    fun showsTheStatistics() {
        host.logIn()
        val screen = host.openFromMore(R.string.STATISTICS)
        // the last e-book borrowed, and how far it was read
        assertNotNull(host.findText(screen.window.decorView, screen.getString(R.string.STATISTICS_LAST_TITLE, "Ariel", 80)))
    }
}
