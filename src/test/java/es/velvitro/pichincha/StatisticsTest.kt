package es.velvitro.pichincha

import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reading statistics. */
@RunWith(RobolectricTestRunner::class)
class StatisticsTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun showsTheStatistics() {
        host.logIn()
        val screen = host.openFromMore(R.string.STATISTICS)
        // the last e-book borrowed, and how far it was read
        assertNotNull(host.findText(screen.window.decorView, screen.getString(R.string.STATISTICS_LAST_TITLE, "Ariel", 80)))
    }
}
